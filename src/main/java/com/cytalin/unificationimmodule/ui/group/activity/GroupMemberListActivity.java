/*
 * Shows a group's members in a grid. The group id, user session id, gateway URL and an edit flag
 * arrive as intent extras and are handed to the adapter. The member list is fetched from the
 * server on every resume and again when the network status view asks to reload. The response
 * callback rebuilds the adapter's data, appends placeholder cells, sets the title with the member
 * count, and switches the status view between success, empty and failure states.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupMemListAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class GroupMemberListActivity extends CommonActivity {

	private GridView gridview;
	private GroupMemListAdapter adapter;
	private String sessionId, messageGatewayUrl, userSessionId;
	private NetStatusView net_status_view;
	/**
	 * Read from the "editFlag" extra; when true, a delete placeholder cell is appended after the
	 * add cell.
	 */
	private boolean editFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.group_member_list_layout);
		super.onCreate(savedInstanceState);
		setActionbarHeight(R.id.linear_actionbar_root);
		this.userSessionId = getIntent().getStringExtra("userSessionId");
		this.sessionId = getIntent().getStringExtra("sessionId");
		this.messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
		this.editFlag = getIntent().getBooleanExtra("editFlag", false);
		initView();
		setListener();
	}

	private void initView() {
		// The adapter keeps the group id, user session id and gateway URL so its placeholder cells
		// can forward them to the add and delete screens.
		adapter = new GroupMemListAdapter(GroupMemberListActivity.this, sessionId, userSessionId,messageGatewayUrl);
		gridview.setAdapter(adapter);
	}

	private void setListener() {
		// 顶部导航栏“返回”按钮
		setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GroupMemberListActivity.this.finish();
			}
		});
		// 重新加载Listener
		net_status_view.setReloadListener(new NetStatusView.ReloadListner() {

			@Override
			public void reload() {
				// Shows the loading state before re-requesting; the response callback later
				// replaces it with a success, empty or failure state.
				net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
				getMemListByGroup();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches on every resume, including the first one after onCreate, so the grid is reloaded
		// whenever the activity returns to the foreground.
		getMemListByGroup();
	}
	
	/**
	 * 获取群组所有成员
	 */
	private void getMemListByGroup() {
		Map<String, String> header = ImApplication.getAppImp().getHeader();
		Map<String, String> requestParams = new LinkedMap();
		// The group's session id is sent as the groupId parameter.
		requestParams.put("groupId", sessionId);
		ImGroupRequestApi.getMemListByGroup(new ConfigServer() {

			@Override
			public String getServerUrl() {
				// The server address comes from user's message gateway URL.
				return user.getMessageGatewayUrl();
			}
		}, header, requestParams, new RequestListener<ImGroupMemResponse>() {

			@Override
			public void requestCallBack(ImGroupMemResponse result) {
				if (result != null) {
					if (result.isVaild()) {
						// Clearing before adding keeps repeated loads from stacking the same
						// members twice.
						adapter.clear();
						adapter.addData(result.getData());
						// The title is set before any placeholder is appended, so it counts only
						// real members. For example, 5 members give the title 群成员(5)人 and 6 grid
						// cells, or 7 when editFlag is set.
						if (adapter.getCount() > 0) {
							// 添加群成员的人数
							setActionBarTitle("群成员(" + adapter.getCount() + ")人",
									R.id.title);
							// The placeholder is marked only by the nickname "addUser", which the
							// adapter checks to draw the add cell instead of a member.
							ImGroupMemEntity groupMem = null;
							groupMem = new ImGroupMemEntity();
							groupMem.setUserNickName("addUser");
							adapter.addData(groupMem);
							// 群成员编辑状态
							if (editFlag) {
								groupMem = new ImGroupMemEntity();
								groupMem.setUserNickName("deleteUser");
								adapter.addData(groupMem);
							}
							net_status_view
									.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);

						} else {
							// With no members, neither placeholder is added, so the grid shows no
							// add cell.
							setActionBarTitle("群成员", R.id.title);
							net_status_view
									.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
						}
					} else {
						// 请求失败
						setActionBarTitle("群成员", R.id.title);
						// On an invalid or null response the adapter is not cleared, so any
						// members loaded earlier stay in the grid under the failure state.
						net_status_view
								.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
					}
				} else {
					setActionBarTitle("群成员", R.id.title);
					net_status_view
							.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
				}
			}
		});
	}
}
