/*
 * Loads one sign-in record by its id and shows it as text, photos and a map marker. onCreate reads
 * the "keyId" extra, builds the map helper over bmapView and calls getSignDetail. getSignDetail
 * puts the status view into its loading state and asks the attendance API for the record. Its
 * callback either fills the views through showDetail or shows the failed state, and the failed
 * state's reload hook runs the same request again. The resume, pause and destroy callbacks are
 * passed on to the map view.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.SignDetailResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.util.PersonTrackLocationMapHelper;
import com.cytalin.unificationattendancemodule.ui.view.KaoQinViewGroupImageView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 一条签到记录（keyId）的地图位置和详情：签到人、时间、地点、地址、备注、照片
 */
public class PersonMoreDetailTrackLocationMapActivity extends CommonActivity {

    private TextureMapView bmapView;
    private TextView tv_detail_name;
    private TextView tv_detail_time;
    private TextView tv_detail_location;
    private TextView tv_detail_addr;
    private TextView tv_detail_remarks;
    private KaoQinViewGroupImageView kaoqin_detail_imgs;
    private NetStatusView net_status_view;

    private PersonTrackLocationMapHelper mapHelper;
    private String keyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.person_more_detail_track_map);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("签到详情", R.id.title);
        // The back icon only finishes the activity; the listener is wrapped in ClickProxy with a
        // 1000L argument.
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        // The id is read once; if the extra is absent it stays null and is still sent as the
        // "keyId" parameter.
        keyId = getIntent().getStringExtra("keyId");
        // false is the helper's continuous flag; the helper also takes its BaiduMap from bmapView
        // and hides the zoom controls.
        mapHelper = new PersonTrackLocationMapHelper(false, bmapView, this);
        // Reloading repeats the full request, so a failed load can be retried from the status view
        // without leaving the screen.
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getSignDetail();
            }
        });
        getSignDetail();
    }

    private void getSignDetail() {
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> params = new LinkedMap();
        params.put("keyId", keyId);
        // The server URL is supplied through an anonymous ConfigServer that returns the signed-in
        // user's business gateway URL.
        AttendanceRequestApi.getSignDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, AttendanceApplication.getAppImp().getHeader(), params, new RequestListener<SignDetailResponse>() {
            @Override
            public void requestCallBack(SignDetailResponse response) {
                // Success needs a non-null response, isVaild() true and non-null data; any other
                // case, a null response included, shows the failed state. The details are filled
                // in before the status changes to has-data.
                if (response != null && response.isVaild() && response.getData() != null) {
                    showDetail(response.getData());
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    private void showDetail(TrackByTeamDataEntity.SigninList sign) {
        tv_detail_name.setText(StringUtils.nullToString(sign.memberName));
        tv_detail_time.setText(StringUtils.nullToString(sign.signinTime));
        tv_detail_location.setText(StringUtils.nullToString(sign.locationName));
        tv_detail_addr.setText(StringUtils.nullToString(sign.locationAddr));
        // A blank remark leaves the field empty; otherwise the text is shown after the "备注："
        // prefix.
        tv_detail_remarks.setText(StringUtils.isBlank(sign.remarks) ? "" : "备注：" + sign.remarks);
        kaoqin_detail_imgs.setImageDatas(sign.outsideAttachmentList);
        // Clearing first removes the marker of an earlier load, and the helper numbers markers
        // from the overlay count, so this marker becomes number 1.
        mapHelper.mBaiduMap.clear();
        try {
            // parseDouble throws on a null or non-numeric coordinate, and the catch turns that, or
            // any failure inside showMap, into a text-only view with no marker.
            mapHelper.showMap(Double.parseDouble(sign.locationLat), Double.parseDouble(sign.locationLon),
                    RegisterRequestApi.getUserAvatorUrl(sign.memberPhoto));
        } catch (Exception e) {
            // 没有坐标时只显示文字
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    /**
     * The helper clears its markers before the activity and the map view are torn down;
     * bmapView.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        mapHelper.onDestroy();
        super.onDestroy();
        bmapView.onDestroy();
    }
}
