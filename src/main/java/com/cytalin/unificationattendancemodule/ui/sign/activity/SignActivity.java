/*
 * Shows the user's sign-in list next to a map. On creation it builds the map helper and list
 * adapter, then requests the list from the user's business gateway. A valid reply fills the
 * adapter and shows the server time. Every reply then reaches setMapPointData, which turns each
 * entry with coordinates into an avatar marker and starts locating. The sign button hands the
 * helper's located point and the server time to SignAddActivity. A successful result (request
 * 1011) scrolls to the top and reloads the list; a fine-tuned point returned for request 1010
 * becomes the map's target.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.MyOverLayInfo;
import com.cytalin.unificationapilibrary.attendance.entity.SignDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.SignResponse;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.sign.adapter.SignAdapter;
import com.cytalin.unificationattendancemodule.ui.util.SignMapHelper;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：签到列表界面
 */
public class SignActivity extends CommonActivity implements View.OnClickListener {
    /**
     * initView sets its height to a quarter of the screen, and onResume, onPause and onDestroy
     * forward the lifecycle to it.
     */
    private TextureMapView bmapView;

    /**
     * 当前时间
     */
    private TextView date;

    /**
     * 定位名称
     */
    private TextView locationText;

    /**
     * Handles locating, drawing markers and holding the located point that the sign button reads.
     */
    private SignMapHelper mapHelper;

    private NetStatusView net_status_view;

    /**
     * Its list is also the source of the map markers, so setMapPointData draws only what the
     * adapter currently holds.
     */
    private SignAdapter signAdapter;

    /**
     * 适配器中的空数据提示
     */
    private View kaoqinNodata;

    private ListView listView;

    /**
     * 系统当前时间(字符串类型)
     */
    private String systemDate;

    /**
     * Clicks on both action bar icons go through ClickProxy with this activity as target, so
     * onClick receives them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("签到", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon,new ClickProxy(1000L,this, null));
        setActionbarIcon(R.drawable.unification_attendance_module_footmarkicon, R.id.right_icon,new ClickProxy(1000L,this, null));
        // logic must follow initView and precede getSignList, because the list callback uses
        // signAdapter and mapHelper, which logic creates.
        initView();
        logic();
        getSignList();
    }

    private void logic() {
        mapHelper = new SignMapHelper(false, bmapView, this);
        mapHelper.setLocationText(locationText);
        signAdapter = new SignAdapter(this);
        listView.setAdapter(signAdapter);
    }

    private void initView() {
        TextView organName = (TextView) findViewById(R.id.organName);
        // For example, a screen 1920 px high gives a map 480 px high.
        bmapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.heightPixels * 0.25)));
        findViewById(R.id.sharptuning).setOnClickListener(new ClickProxy(1000L,this, null));
        findViewById(R.id.sign_btn).setOnClickListener(new ClickProxy(1000L,this, null));
        findViewById(R.id.dingwei).setOnClickListener(new ClickProxy(1000L,this, null));
        // Stays empty when there is no user, no identity record or no company record.
        String companyName = "";
        if (user != null) {
            DbIdentityEntity identityEntity = DbIdentityService.getInstance(AttendanceApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
            if (identityEntity != null) {
                //通过身份Id 和用户id获取唯一主键  主键保存到数据中
                String companyId = identityEntity.getEnterpriseId() + user.getUserId();
                CompanyEntity mCompanyEntity = DbCompanyService.getInstance(AttendanceApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(companyId);
                if (mCompanyEntity != null) {
                    //文本显示企业名称
                    companyName = mCompanyEntity.getEnterpriseName();
                }
            }
        }
        organName.setText(companyName);
        // Reload only switches to the loading state; signListSuccess sets the final success or
        // failure state.
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getSignList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_icon) {
            //back
            finish();
        } else if (id == R.id.dingwei) {
            // A null target re-locates to the current position and redraws the markers from the
            // list.
            setMapPointData(null);
        } else if (id == R.id.sharptuning) {
            Intent intent = StartActivityTools.getActivityIntent(this, "LocationSharpTuningActivity");
            // Request code 1010 is matched in onActivityResult to receive the fine-tuned point.
            startActivityForResult(intent, 1010);
        } else if (id == R.id.right_icon) {
            //打开轨迹
            startActivity(new Intent(SignActivity.this, KaoQinGroupTrackMainActivity.class));
        } else if (id == R.id.sign_btn) {
            MyOverLayInfo mCurentInfo = mapHelper.getmCurentInfo();
            // Signing requires a located point whose POI has both a name and coordinates;
            // otherwise a toast is shown and nothing opens.
            if (mCurentInfo == null || TextUtils.isEmpty(mCurentInfo.getPoiInfo().name) || mCurentInfo.getPoiInfo().location == null) {
                ToastUtil.showToast(SignActivity.this, "地理位置信息未获取到，无法签到");
                return;
            }
            Intent intent2 = new Intent();
            intent2.setClass(this, SignAddActivity.class);
            intent2.putExtra("systemDate", systemDate);
            intent2.putExtra("locationName", mCurentInfo.getPoiInfo().name);
            intent2.putExtra("locationAddr", mCurentInfo.getPoiInfo().address);
            // Latitude is sent as locationX and longitude as locationY, both as decimal strings.
            intent2.putExtra("locationX", mCurentInfo.getPoiInfo().location.latitude + "");
            intent2.putExtra("locationY", mCurentInfo.getPoiInfo().location.longitude + "");
            startActivityForResult(intent2, 1011);
        }
    }


    /**
     * The gateway URL is read from user each time a request is built; whatever the callback
     * receives is passed to signListSuccess.
     */
    private void getSignList() {
        Map<String, String> headers = AttendanceApplication.getAppImp().getHeader();
        AttendanceRequestApi.getAttendanceSignList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, headers, new RequestListener<SignResponse>() {

            @Override
            public void requestCallBack(SignResponse response) {
                signListSuccess(response);
            }
        });
    }


    /**
     * Null or invalid replies show the failed state and leave the adapter, date and systemDate as
     * they were. Valid replies replace the list and set the server time. In every case
     * setMapPointData(null) runs last, so the markers match whatever the adapter then holds.
     */
    private void signListSuccess(SignResponse response) {
        if (response != null) {
            if (response.isVaild()) {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                systemDate = response.getData().systemTime;
                date.setText(CalendarUtil.stringByDate(systemDate));
                // Clearing first keeps a reload from adding the new entries after the old ones.
                signAdapter.clear();
                if (response.getData().signinList == null || response.getData().signinList.size() <= 0) {
                    signAdapter.clear();
                    kaoqinNodata.setVisibility(View.VISIBLE);
                } else {
                    kaoqinNodata.setVisibility(View.GONE);
                    signAdapter.addData(response.getData().signinList);
                }


            } else {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }

        setMapPointData(null);
    }

    /**
     * 设置标注点位置信息，开启定位
     *
     * @param   poiInfo 默认值为空，需要定位到标注点时设置标注点信息
     */
    private void setMapPointData(MyOverLayInfo poiInfo) {
        // Entries missing either coordinate are skipped. For example, locationLat "31.2" and
        // locationLon "121.4" give a marker at LatLng(31.2, 121.4) tagged "2" with the member's
        // avatar URL. A non-numeric value makes parseDouble throw.
        List<MyOverLayInfo> localOverLayList = new ArrayList<>();
        List<SignDataEntity.OutsideInfoList> data = signAdapter.getList();
        for (SignDataEntity.OutsideInfoList outsideInfoList : data) {
            String locationLat = outsideInfoList.locationLat;
            String locationLon = outsideInfoList.locationLon;

            if(!StringUtils.isEmpty(locationLon)&&!StringUtils.isEmpty(locationLat)){
                double x = Double.parseDouble(locationLat);
                double y = Double.parseDouble(locationLon);
                PoiInfo poiInfo1=new PoiInfo();
                poiInfo1.location=new LatLng(x,y);
                MyOverLayInfo myOverLayInfo = new MyOverLayInfo(poiInfo1,"2");
                myOverLayInfo.setImgUrl(RegisterRequestApi.getUserAvatorUrl(outsideInfoList.memberPhoto));
                localOverLayList.add(myOverLayInfo);
            }
        }
        mapHelper.setOverlayList(localOverLayList);
        // Receives the caller's point: null from the locate button and list refresh, or the
        // fine-tuned point tagged "1".
        mapHelper.dingWei(poiInfo);

    }


    @Override
    protected void onDestroy() {
        // The helper is torn down before the activity and the map view are destroyed.
        mapHelper.onDestroy();
        super.onDestroy();
        bmapView.onDestroy();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            if(data!=null){
                // The returned POI is wrapped with tag "1" and passed as the map target, while the
                // list markers are rebuilt.
                PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
                setMapPointData(new MyOverLayInfo(poiInfo,"1"));
            }
        }else if(requestCode == 1011 && resultCode == RESULT_OK){
            // Jump back to the top so the refreshed list shows its first entries.
            listView.setSelection(0);
            getSignList();
        }
    }
}
