/*
 * Shows a Baidu map in one of two modes, chosen by the launching intent. With no coordinates, it
 * locates the device and lets the user send the found position back as the activity result. With
 * coordinates, it displays that point and offers a dialog to open it in a map app. ChatMapHelper
 * does the locating and drawing, and its callback stores the latest fix in mLocation, which
 * sendLocation reads later.
 */
package com.cytalin.commonunification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.dialog.SelectMapAppDialog;
import com.cytalin.commonunification.utils.ChatMapHelper;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class BaiduMapActivity extends CommonActivity{
	private TextureMapView bmapView = null;
	private ChatMapHelper mapHelper;
	private BDLocation mLocation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the decor view already holds it when
		// CommonActivity.onCreate binds views from it.
		setContentView(R.layout.activity_baidumap);
		super.onCreate(savedInstanceState);
		setActionbarHeight(R.id.linear_actionbar_root);

		initView();
	}

	private void initView() {
		final double latitude = getIntent().getDoubleExtra("latitude", 0);
		final double longtitude = getIntent().getDoubleExtra("longitude", 0);

		setActionBarTitle("位置信息", R.id.title);
		setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaiduMapActivity.this.finish();
			}
		});

		mapHelper = new ChatMapHelper(false, bmapView, this);
		// A missing extra defaults to 0, so an intent without coordinates and one with a latitude
		// of exactly 0 both take the locate-and-send path.
		if (latitude == 0){
			mapHelper.dingWei();
			mapHelper.setSignMapListener(new ChatMapHelper.SimpleMapListener(){
				@Override
				public void resultSuccess(BDLocation location) {
					mLocation =location;
				}
			});
			setTextViewVisibily("发送", R.id.right_text, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sendLocation();
				}
			});
			
		}else{
			mapHelper.showMap(latitude, longtitude);
			setActionbarIcon(R.drawable.more, R.id.right_icon, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog gets the coordinates as decimal strings, for example "39.9" and
					// "116.4", with an empty locationName.
					Map<String,String> map = new LinkedMap();

					map.put("lat", latitude+"");
					map.put("lon", longtitude+"");
					map.put("locationName", "");
					new SelectMapAppDialog(BaiduMapActivity.this, map).tipShow();
				}
			});
		}
	}

	@Override
	protected void onPause() {
		bmapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		bmapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The helper is torn down before the map view it was built with, and the view reference is
		// dropped afterwards.
		mapHelper.onDestroy();

		bmapView.onDestroy();
		bmapView = null;
		super.onDestroy();
	}
	
	private void sendLocation(){
		// Send does nothing until the locate callback has delivered a fix. After that, the
		// launching intent is reused as the result, with latitude, longitude, name and address
		// extras.
		if (null == mLocation){
			return ;
		}
		final Intent intent = getIntent();
		intent.putExtra("latitude", mLocation.getLatitude());
		intent.putExtra("longitude", mLocation.getLongitude());
		intent.putExtra("name", mLocation.getLocationDescribe());
		intent.putExtra("address", mLocation.getAddrStr());
		setResult(RESULT_OK, intent);
		finish();
	}
}
