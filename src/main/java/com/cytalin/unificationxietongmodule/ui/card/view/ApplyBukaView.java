/*
 * Shows a read-only detail panel for a supplementary clock-in (补卡) application. Construction
 * inflates the layout, binds the views, reads an optional server address and the current user, and
 * locks the reason field. getApplyBukaInfo then requests one record by id from the attendance API.
 * It fills the time, type and reason from the reply, or hides the whole panel when the reply is
 * null, invalid or carries no data.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.Utils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.ApplyBukaDetailInfoEntity;
import com.cytalin.unificationapilibrary.attendance.response.ApplyBukaDetailInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 补卡
 */
public class ApplyBukaView extends LinearLayout {
    private NewTitleView supplement_time;
    private NewTitleView supplement_type;
    private EditText buka_reason;
    private String baseUrl;
    private DbUser user;

    public ApplyBukaView(Context context) {
        super(context);
        initView();
    }

    public ApplyBukaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The bound view fields are only used after ViewBindUtil.bindViews, so the reason-field calls
     * come after it.
     */
    private void initView() {
        inflate(getContext(), R.layout.approval_buka_detail_layout, this);
        ViewBindUtil.bindViews(this, this);
        // nullToString turns a missing extra into an empty string, so the blank check in
        // getServerUrl falls back to the user's gateway instead of meeting null.
        this.baseUrl = StringUtils.nullToString(
                ExtraDataUtil.getInstance().get("ApplyCardDetailActivity", "baseUrl")
        );
        this.user = DbUserService.getInstance(XietongApplication.getAppImp().getApplication(), DbUser.class).getUser(
                XietongApplication.getAppImp().getUserId()
        );
        buka_reason.setGravity(Gravity.RIGHT);
        // The reason field only displays the fetched text; input is disabled.
        Utils.setEditEnable(buka_reason, false);
    }

    /**
     * Sends a request body holding a single "id" entry and fills the views asynchronously in the
     * listener.
     */
    public void getApplyBukaInfo(String id){
        Map<String,String> header = XietongApplication.getAppImp().getHeader();
        Map<String,String> content = new LinkedMap();
        content.put("id", id);
        AttendanceRequestApi.getBuKaApplyDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The server address is chosen when the request is built. A non-blank baseUrl from
                // the extras wins; otherwise the current user's business gateway URL is used.
                return StringUtils.isBlank(baseUrl) ? user.getBusinessGatewayUrl() : baseUrl;
            }
        }, header, content, new RequestListener<ApplyBukaDetailInfoResponse>() {
            @Override
            public void requestCallBack(ApplyBukaDetailInfoResponse response) {
                // A null response, an invalid response and a valid one without data all take the
                // same path: the panel hides itself.
                if (response != null) {
                    if (response.isVaild()) {
                        ApplyBukaDetailInfoEntity entity = response.getData();
                        if (entity != null) {
                            supplement_time.setSelectType(entity.getSupplementTime(), entity.getSupplementTime());
                            // Type code "1" is shown as 上班补卡. Every other value, including null,
                            // is shown as 下班补卡. The raw code is passed alongside the label.
                            supplement_type.setSelectType("1".equals(entity.getSupplementType()) ? "上班补卡" : "下班补卡", entity.getSupplementType());
                            buka_reason.setText(entity.getReason());
                            // Clearing the hint keeps an empty reason blank instead of showing
                            // placeholder text.
                            buka_reason.setHint(null);
                        } else {
                            setVisibility(View.GONE);
                        }
                    } else {
                        setVisibility(View.GONE);
                    }
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
    }
}
