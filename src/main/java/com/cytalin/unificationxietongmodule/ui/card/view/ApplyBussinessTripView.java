/*
 * Shows a read-only detail panel for a business-trip application. Construction inflates the
 * layout, binds the views, reads an optional server address and the current user, and disables the
 * location, day-count and reason fields. getApplyBussinessTipInfo fetches one record by id. On a
 * valid reply with data it fills location, days, start and end time and reason; in every other
 * case it hides the panel.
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
import com.cytalin.unificationapilibrary.attendance.entity.ApplyBussinessTripDetailInfoEntity;
import com.cytalin.unificationapilibrary.attendance.response.ApplyBussinessTripDetailInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 出差申请
 */
public class ApplyBussinessTripView extends LinearLayout {
    private NewTitleView bussinesstrip_starttime;
    private NewTitleView bussinesstrip_endtime;
    private EditText edit_bussiness_trip_location;
    private EditText edit_bussiness_trip_days_count;
    private EditText edit_reason;
    private DbUser user;
    private String baseUrl;
    public ApplyBussinessTripView(Context context) {
        super(context);
        initView();
    }

    public ApplyBussinessTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The view fields are bound by ViewBindUtil.bindViews before any of them are configured.
     */
    private void initView() {
        inflate(getContext(), R.layout.approval_bussinesstrip_detail_layout, this);
        ViewBindUtil.bindViews(this, this);
        // An absent extra becomes an empty string, so the server-address check treats it as "not
        // set".
        this.baseUrl = StringUtils.nullToString(
                ExtraDataUtil.getInstance().get("ApplyCardDetailActivity", "baseUrl")
        );
        this.user = DbUserService.getInstance(XietongApplication.getAppImp().getApplication(), DbUser.class).getUser(
                XietongApplication.getAppImp().getUserId()
        );
        // Only the reason text is right-aligned; all three text fields are made display-only
        // below.
        edit_reason.setGravity(Gravity.RIGHT);
        Utils.setEditEnable(edit_bussiness_trip_location, false);
        Utils.setEditEnable(edit_bussiness_trip_days_count, false);
        Utils.setEditEnable(edit_reason, false);
    }

    /**
     * Builds a one-entry body keyed "id" and sends it with the application's common headers. The
     * views are filled later in the callback.
     */
    public void getApplyBussinessTipInfo(String id){
        Map<String,String> header = XietongApplication.getAppImp().getHeader();
        Map<String,String> content = new LinkedMap();
        content.put("id", id);
        AttendanceRequestApi.getBussinessTripApplyDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Unlike the supplementary clock-in panel, the fallback address comes from the
                // identity record matching the user's current identity id. That record is looked
                // up on each call to getServerUrl.
                DbIdentityService dbIdentityService = DbIdentityService.getInstance(
                        XietongApplication.getAppImp().getApplication(),
                        DbIdentityEntity.class);
                DbIdentityEntity dbIdentityEntity = dbIdentityService.getIdentity(
                        user.getCurrentIdentityId()
                );
                // Order of choice: a non-blank baseUrl, then the identity's gateway URL, then an
                // empty string when no identity record is found.
                return StringUtils.isBlank(baseUrl) ? (dbIdentityEntity != null ? dbIdentityEntity.getBusinessGatewayUrl() : "") : baseUrl;
            }
        }, header, content, new RequestListener<ApplyBussinessTripDetailInfoResponse>() {
            @Override
            public void requestCallBack(ApplyBussinessTripDetailInfoResponse response) {
                // A null response, a response that fails isVaild, and a valid one with null data
                // all hide the panel.
                if (response != null) {
                    if (response.isVaild()) {
                        ApplyBussinessTripDetailInfoEntity entity = response.getData();
                        if (entity != null) {
                            edit_bussiness_trip_location.setText(entity.getLocationName());
                            edit_bussiness_trip_days_count.setText(entity.getDays());
                            // Each time picker gets the same value as both its label and its
                            // stored value.
                            bussinesstrip_starttime.setSelectType(entity.getStartTime(), entity.getStartTime());
                            bussinesstrip_endtime.setSelectType(entity.getEndTime(), entity.getEndTime());
                            edit_reason.setText(entity.getReason());
                            // With the hint removed, an empty reason shows nothing rather than
                            // placeholder text.
                            edit_reason.setHint(null);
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
