/*
 * Lets the user name their current location. A Baidu LocationClient started in onCreate asks for
 * bd09ll coordinates, the address and a location description. On the first successful fix, the
 * listener stores it, fills a name list with the place name and the address, marks the point on
 * the map and stops the client. The user picks a name from the list or types one. confirm then
 * packs name, address and coordinates into a PoiInfo returned as the result.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.util.SignMapHelper;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点微调：定位当前位置，列出附近的地点名称（位置描述、地址），选一个或自己改名称，
 * 确定后把 PoiInfo 以 "poiInfo" 返回
 */
public class LocationSharpTuningActivity extends CommonActivity {

    private TextureMapView bmapView;
    private ListView listview_poi;
    private EditText edit_place_name;
    private TextView tv_place_addr;

    private LocationClient locationClient;
    /**
     * Null until a fix succeeds; confirm refuses to return while it is null.
     */
    private LatLng location;
    /**
     * Address of the last fix, kept empty rather than null when the fix has none.
     */
    private String address = "";
    /**
     * Backing list of poiAdapter; it is changed in place and then notifyDataSetChanged is called
     * so the list view shows the change.
     */
    private List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> poiAdapter;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A callback arriving while the activity is finishing leaves the screen untouched.
            if (isFinishing()) {
                return;
            }
            // A null or failed fix only shows the failure text; the client is not stopped, so a
            // later callback can still succeed.
            if (bdLocation == null || !SignMapHelper.isSuccess(bdLocation.getLocType())) {
                tv_place_addr.setText("定位失败");
                return;
            }
            location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            address = StringUtils.nullToString(bdLocation.getAddrStr());
            tv_place_addr.setText(address);
            // The list holds at most two entries: the place name, then the address unless it
            // equals that name. Blank values are skipped.
            names.clear();
            String name = SignMapHelper.placeName(bdLocation);
            if (!StringUtils.isBlank(name)) {
                names.add(name);
            }
            if (!StringUtils.isBlank(address) && !names.contains(address)) {
                names.add(address);
            }
            poiAdapter.notifyDataSetChanged();
            // The first entry goes into the name box only while the box is blank, so text the user
            // has already typed is kept.
            if (!names.isEmpty() && StringUtils.isBlank(edit_place_name.getText().toString())) {
                edit_place_name.setText(names.get(0));
            }
            // Clearing removes the previous marker before the new one is added.
            bmapView.getMap().clear();
            bmapView.getMap().addOverlay(new MarkerOptions().position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_location_normal)));
            bmapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, SignMapHelper.DEFAULT_ZOOM));
            // Stopping after the first success keeps the marker and address fixed while the user
            // chooses.
            locationClient.stop();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.location_sharp_tuning_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("地点微调", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }, null));
        // The adapter wraps names directly, so click positions index into the same list.
        poiAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listview_poi.setAdapter(poiAdapter);
        listview_poi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edit_place_name.setText(names.get(position));
            }
        });
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Location is checked before the name, so the missing-fix message takes precedence; the
     * trimmed name must be non-blank. Callers read the "poiInfo" extra with RESULT_OK, while
     * leaving by the back icon sets no result.
     */
    private void confirm() {
        String name = edit_place_name.getText().toString().trim();
        if (location == null) {
            ToastUtil.showToast(this, "地理位置信息未获取到");
            return;
        }
        if (StringUtils.isBlank(name)) {
            ToastUtil.showToast(this, "请输入地点名称");
            return;
        }
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = name;
        poiInfo.address = address;
        poiInfo.location = location;
        Intent data = new Intent();
        data.putExtra("poiInfo", poiInfo);
        setResult(RESULT_OK, data);
        finish();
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
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before super.onDestroy; the map view
        // is destroyed last.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
        bmapView.onDestroy();
    }
}
