/*
 * Binds each company application into a recycled list row (company name, category, location, apply
 * time, organ and a status icon). Tapping a row's tip area posts the enterprise name and audit
 * group id to the user's message-center gateway. A non-empty reply becomes an ImRecord, which is
 * stored locally, and then the chat screen opens. The DbUser read in the constructor is shared
 * state: it supplies both the gateway URL and the ids stamped on the stored record.
 */
package com.cytalin.unificationmain.ui.registrat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.ApplyCompanyEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class ApplyCompanyListAdapter extends MyBaseAdapter<ApplyCompanyEntity> {
    private DbUser user;

    public ApplyCompanyListAdapter(Context context) {
        super(context);
        // The user is read once, when the adapter is built. Later clicks use this cached object,
        // so changes to the stored user after construction are not seen here.
        user = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled. Only a freshly inflated row looks up its child views, and it keeps
        // them in a ViewHolder tag that reused rows read back instead of searching again.
        if (convertView == null) {
            // The row is inflated without a parent view group.
            convertView = mInflater.inflate(R.layout.apply_company_item_layout, null);
            holder = new ViewHolder();
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.titleview_info_category = (NewTitleLeftView) convertView.findViewById(R.id.titleview_info_category);
            holder.titleview_info_location = (NewTitleLeftView) convertView.findViewById(R.id.titleview_info_location);
            holder.titleview_info_applytime = (NewTitleLeftView) convertView.findViewById(R.id.titleview_info_applytime);
            holder.titleview_info_organ = (NewTitleLeftView) convertView.findViewById(R.id.titleview_info_organ);
            holder.iv_apply_status = (ImageView) convertView.findViewById(R.id.iv_apply_status);

            holder.linear_content_tip = (LinearLayout) convertView.findViewById(R.id.linear_content_tip);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entity is final so that the click listener below can capture it.
        final ApplyCompanyEntity applyEntity = getItem(position);
        holder.tv_company_name.setText(applyEntity.getEnterpriseName());
        holder.titleview_info_category.setSelectType(applyEntity.getEnterpriseCategoryName(), "");
        // No location code is available, so the location field always receives an empty code.
        String locationCode = "";
        // Province, city and district are joined with no separator, and blank parts are dropped.
        // For example, province "A", blank city and district "C" give "AC". If all three are
        // blank, the result is "".
        String locationName = (StringUtils.isBlank(applyEntity.getProvinceName()) ? "" : applyEntity.getProvinceName())
                + (StringUtils.isBlank(applyEntity.getCityName()) ? "" : applyEntity.getCityName())
                + (StringUtils.isBlank(applyEntity.getDistrictName()) ? "" : applyEntity.getDistrictName());
        holder.titleview_info_location.setSelectType(locationName, locationCode);
        holder.titleview_info_applytime.setSelectType(applyEntity.getApplyTime(), "");
        // A blank organ name is shown as "" rather than passed through as is.
        String organName = StringUtils.isBlank(applyEntity.getOrganName()) ? "" : applyEntity.getOrganName();
        holder.titleview_info_organ.setSelectType(organName, "");

        // Only "1", "2" and "3" set an icon. Any other status clears the icon the recycled row
        // last showed.
        if ("1".equals(applyEntity.getApplyStatus())) {
            holder.iv_apply_status.setImageResource(R.drawable.join_company_apply_status_ing);
        } else if ("3".equals(applyEntity.getApplyStatus())) {
            holder.iv_apply_status.setImageResource(R.drawable.join_company_apply_status_failed);
        } else if ("2".equals(applyEntity.getApplyStatus())) {
            holder.iv_apply_status.setImageResource(R.drawable.join_company_apply_status_tongguo);
        } else {
            // Clearing the drawable matters for recycled rows: without it, a row with an unknown
            // status would keep the previous item's icon.
            holder.iv_apply_status.setImageDrawable(null);
        }


        // A new listener is attached on every bind so that it captures this position's entity, not
        // the one the recycled view showed before.
        holder.linear_content_tip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registryCallAdmin(applyEntity);
            }
        }, null));
        return convertView;
    }


    /**
     * Opens or resumes the audit chat for the given application. The request is asynchronous, and
     * all follow-up work happens inside the callback.
     */
    private void registryCallAdmin(final ApplyCompanyEntity entity) {

        Map<String, String> headers = ImApplication.getAppImp().getHeader();

        Map<String, Object> params = new LinkedMap();
        Map<String, String> args = new LinkedMap();
        args.put("enterpriseName", entity.getEnterpriseName());
        // The args map is wrapped in its own JSONObject, so that it serializes as a nested object
        // under "args".
        params.put("args", new JSONObject(args));

        // "businessId" carries the entity's audit group id.
        params.put("businessId", entity.getAuditGroupId());


        JSONObject jsonObject = new JSONObject(params);
        ImRecordRequestApi.skipToAuditSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The endpoint is the cached user's message-center gateway URL with
                // "/message/center" appended.
                return user.getMessageCenterGatewayUrl() + "/message/center";
            }
        }, headers, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // A null or invalid response is ignored silently, and nothing is shown to the
                // user.
                if (response != null && response.isVaild()) {
                    Map<String, String> recordMap = response.getData();

                    // An empty or missing data map also stops here, so nothing is stored and no
                    // chat opens.
                    if (recordMap == null || recordMap.isEmpty()) {
                        return;
                    }

                    //转为ImRecord类
                    ImRecord imRecord = new Gson().fromJson(new Gson().toJson(recordMap), ImRecord.class);
                    // The map is converted to JSON and back through Gson. Only keys that match
                    // ImRecord fields are carried over.
                    if (imRecord != null) {
                        imRecord.setLoginUserId(user.getUserId());//记录回话使用的用户号(人员唯一标识)
                        imRecord.setLoginIdentityId(user.getMyCurrentIdentity());//记录回话使用的身份ID
                        imRecord.setKeyId(imRecord.getUserSessionId());//备用KeyId
                        // The record is inserted locally before the chat screen starts.
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                        //启动聊天界面
                        Intent goToChatActivityInent = StartActivityTools.getActivityIntent(mContext, "ChatActivity");
                        // Extras go through ExtraDataUtil, keyed by screen name, instead of
                        // through the Intent. The session id is read from the raw response map.
                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", recordMap.get("userSessionId"));
                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");//正常类型
                        ExtraDataUtil.getInstance().put("ChatActivity", "record_user_type", "record_customer");// 客服记录表示
                        // This value is stored under "JoinEnterpriseApplyInfoActivity", not under
                        // the chat screen's key.
                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");//个人端申请加入企业的聊天记录

                        mContext.startActivity(goToChatActivityInent);
                    }
                }


            }
        });


    }


    /**
     * Holds one row's child views so that they are looked up only once per inflated row.
     */
    private static class ViewHolder {
        TextView tv_company_name;
        NewTitleLeftView titleview_info_category;
        NewTitleLeftView titleview_info_location;
        NewTitleLeftView titleview_info_applytime;
        NewTitleLeftView titleview_info_organ;
        private ImageView iv_apply_status;

        LinearLayout linear_content_tip;
    }
}
