/*
 * Lists companies found by a search; each row shows the enterprise name and has two tap targets.
 * Tapping the name opens OrganListActivity with the company and a "company_search" origin. Tapping
 * the surrounding layout switches the user to a guest identity in that company. The switch request
 * sends the enterprise id with the app headers. On a valid response the returned map updates the
 * stored token, rewrites the current DbUser record and inserts a new DbIdentityEntity, then
 * CompanyMainActivity starts with that identity and the company name.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class CompanyListAdapter extends MyBaseAdapter<CompanyEntity> {

    public CompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new row inflates and caches its views in the tag, and a recycled row
        // reuses them.
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's XML layout params are not applied.
            convertView = mInflater.inflate(R.layout.company_item_layout, null);
            holder = new ViewHolder();
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.linear_show_company = (LinearLayout) convertView.findViewById(R.id.linear_show_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CompanyEntity organEntity = getItem(position);
        holder.tv_company_name.setText(organEntity.getEnterpriseName());
        // The surrounding layout triggers the identity switch, while the name text opens the
        // organization list instead.
        holder.linear_show_company.setOnClickListener(new ClickProxy(1000l, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchUserIdentity(organEntity);
            }
        }, null));

        holder.tv_company_name.setOnClickListener(new ClickProxy(1000l, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target intent is resolved by activity name through StartActivityTools rather
                // than by class reference.
                Intent intent = StartActivityTools.getActivityIntent(mContext, "OrganListActivity");
                // The whole CompanyEntity travels as an extra, and "from" tells the organization
                // screen it was opened from company search.
                intent.putExtra("company", organEntity);
                intent.putExtra("from", "company_search");
                mContext.startActivity(intent);
            }
        }, null));

        return convertView;
    }

    /**
     * @description 以访客身份切换到所选公司，保存返回的用户及身份信息后进入公司主页
     */
    private void switchUserIdentity(final CompanyEntity organEntity) {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();

        Map arg = new LinkedMap();
        // Only the enterprise id is sent; the server returns the guest identity for the current
        // user.
        arg.put("enterpriseId", organEntity.getEnterpriseId());

        RegisterRequestApi.switchUserIdentityForGuest(headers, arg, new RequestListener<BaseResponse<Map<String, Object>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                // Null or invalid responses end here with no local change and no navigation.
                if (response != null && response.isVaild()) {
                    Map<String, Object> map = response.getData();

                    // The new token is saved to shared info first, under the same "token" key that
                    // the identity record also stores below.
                    ShareInfo.newInstance(mContext)
                            .put("token", StringUtils.nullToString(map.get("token")));
                    DbUserService dbUserService = DbUserService.getInstance(ImApplication.getAppImp()
                            .getApplication(), DbUser.class);
                    // The record is fetched by the current user id before its userId field is
                    // overwritten with the id returned by the server.
                    DbUser dbUser = dbUserService.getUser(ImApplication.getAppImp().getUserId());
                    dbUser.setUserRealName(StringUtils.nullToString(map.get("realName")));
                    dbUser.setUserId(StringUtils.nullToString(map.get("userId")));
                    dbUser.setUserAvator(StringUtils.nullToString(map.get("userPhoto")));
                    dbUser.setPersonalIdentityId(StringUtils.nullToString(map.get("personalIdentityId")));
                    dbUser.setPersonalToken(StringUtils.nullToString(map.get("personalToken")));
                    dbUser.setPersonalBusinessGatewayUrl(StringUtils.nullToString(map.get("personalBusinessGatewayUrl")));
                    // The identity type is set to the constant "1" for this guest switch, whatever
                    // the server returned.
                    dbUser.setUserIdentityType("1");
                    // The returned identityId is kept both as the user's temporary identity id and
                    // as the key of the identity record built below.
                    dbUser.setTmpIdentityId(StringUtils.nullToString(map.get("identityId")));
                    dbUser.setUserType(StringUtils.nullToString(map.get("userType")));
                    dbUser.setUserMobile(StringUtils.nullToString(map.get("mobile")));
                    dbUser.setAccountId(StringUtils.nullToString(map.get("imAccountId")));
                    // Writes the modified user record back through the user database service.
                    DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class)
                            .insert(dbUser);

                    // The identity record gathers the enterprise, post, organization, token,
                    // gateway URLs and homepage URL from the same response map.
                    DbIdentityEntity dbIdentityEntity = new DbIdentityEntity();
                    dbIdentityEntity.setIdentityId(StringUtils.nullToString(map.get("identityId")));
                    dbIdentityEntity.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                    dbIdentityEntity.setPostName(StringUtils.nullToString(map.get("postName")));
                    dbIdentityEntity.setOrganName(StringUtils.nullToString(map.get("organName")));
                    dbIdentityEntity.setUserToken(StringUtils.nullToString(map.get("token")));
                    dbIdentityEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(map.get("messageCenterGatewayUrl")));
                    dbIdentityEntity.setMessageGatewayUrl(StringUtils.nullToString(map.get("messageGatewayUrl")));
                    dbIdentityEntity.setBusinessGatewayUrl(StringUtils.nullToString(map.get("businessGatewayUrl")));
                    dbIdentityEntity.setPublicGatewayUrl(StringUtils.nullToString(map.get("publicGatewayUrl")));
                    dbIdentityEntity.setUserId(StringUtils.nullToString(map.get("userId")));
                    dbIdentityEntity.setHomepageH5Url(StringUtils.nullToString(map.get("homepageH5Url")));
                    DbIdentityService dbIdentityService = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class);
                    dbIdentityService.insert(dbIdentityEntity);

                    // CompanyMainActivity is also resolved by name and receives the freshly built
                    // identity record.
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanyMainActivity");
                    intent.putExtra("identityEntity", dbIdentityEntity);

                    // Only the enterprise name is copied into the DictEntity passed as "company",
                    // so the next screen gets no other company fields from it.
                    DictEntity dictEntity = new DictEntity();
                    dictEntity.setEnterpriseName(organEntity.getEnterpriseName());
                    intent.putExtra("company", dictEntity);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Caches the name text and the clickable container for each row.
     */
    private final class ViewHolder {
        TextView tv_company_name;
        LinearLayout linear_show_company;
    }
}
