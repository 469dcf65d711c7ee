/*
 * Lists the users already picked, taken from the static userNormalMap of PickUserListActivity, and
 * tells listeners to refresh their selected count when it closes. onCreate reads operType and
 * bussinessType, hands them to the adapter, then fills the adapter with the map's keys.
 */
package com.cytalin.modulebridgelibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.PickUserSelectListAdapter;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已选择人员
 */
public class PickUserSelectListActivity extends CommonActivity {

	private PickUserSelectListAdapter pickUserSelectListAdapter;
	private ListView listview_pick_user_select;
	private String operType;
	private String bussinessType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pick_user_select_layout);
		super.onCreate(savedInstanceState);
		setActionbarHeight(R.id.linear_actionbar_root);
		operType = getIntent().getStringExtra("operType");
		bussinessType = getIntent().getStringExtra("bussinessType");
		initView();
		setListener();
		initData();
	}

	private void initView() {
		setActionBarTitle("已选择人员", R.id.title);
		// operType and bussinessType must be read from the intent before this point, because the
		// adapter receives them here.
		pickUserSelectListAdapter = new PickUserSelectListAdapter(this, operType, bussinessType);
		listview_pick_user_select.setAdapter(pickUserSelectListAdapter);
	}

	private void setListener() {
		setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		List<String> pickUserList = new ArrayList<String>();
		// Only the keys are listed, in the map's own iteration order; an empty map gives an empty
		// list.
		Iterator<String> iterator = PickUserListActivity.userNormalMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			pickUserList.add(key);
		}

		pickUserSelectListAdapter.clear();
		pickUserSelectListAdapter.addData(pickUserList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posted on every close, after super.onDestroy, so listeners can refresh the selected-user
		// count.
		EventBus.getDefault().post(new EventBusObject("notification_pick_user_select_count"));
	}

}
