/*
 * Shows the user's message sessions as a pick list and, once one is tapped and confirmed in a
 * dialog, sends the share content from the launching intent to that session. onCreate reads the
 * bussinessType and shareDataMap extras, wires the list and reload listeners, then requests the
 * session list; the response fills the adapter and sets the status view. A tap builds a dialogMap
 * describing the chosen session and shows ShareInAppDialog, whose confirm callback picks a send
 * method by bussinessType. Each send method copies the session into a one-entry partyList, adds
 * fields from shareDataMap, posts the request and closes the activity when the callback fires.
 */
package com.cytalin.modulebridgelibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.PickRecordListAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.modulebridgelibrary.dialog.ShareInAppDialog;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class PickRecordListActivity extends CommonActivity {

	private ListView list_view;
	private NetStatusView net_status_view;
	private PickRecordListAdapter adapter;
	/**
	 * Chooses which send method runs after the dialog is confirmed; read once from the intent in
	 * onCreate.
	 */
	private String bussinessType;
	/**
	 * Share payload from the intent, read by key (shareContent, shareDescription, businessId,
	 * menuId, instantRoute and others) when building the dialog and each request body.
	 */
	private Map<String, String> shareDataMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's onCreate runs with the
		// views already inflated.
		setContentView(R.layout.pick_record_activity);
		super.onCreate(savedInstanceState);
		setActionbarHeight(R.id.linear_actionbar_root);
		bussinessType = getIntent().getStringExtra("bussinessType");
		// Unchecked cast: the extra is treated as a map from String to String.
		shareDataMap = (Map<String, String>) getIntent().getSerializableExtra("shareDataMap");
		initview();
		setListener();
		// The list request comes last so that the adapter and the reload listener already exist
		// when its callback arrives.
		getmessagelist();
	}

	private void initview() {
		setActionBarTitle("选择会话", R.id.title);
		adapter = new PickRecordListAdapter(this);
		list_view.setAdapter(adapter);
	}

	private void setListener() {
		setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		net_status_view.setReloadListener(new NetStatusView.ReloadListner() {

			@Override
			public void reload() {
				// Shows the loading state first; the callback of getmessagelist later replaces it
				// with a success, empty or failure state.
				net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
				getmessagelist();
			}
		});
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items come from the adapter, which only holds the ImRecord objects added by the
				// list callback.
				ImRecord item = (ImRecord) parent.getAdapter().getItem(position);
				showShareDialog(item);
			}
		});
	}

	/**
	 * 获取会话列表
	 */
	private void getmessagelist() {
		Map<String, String> headerMap;
		headerMap = ModuleBridgeAppImp.getAppImp().getHeader();

		// 页码参数处理
		Map<String, String> pageMap = new LinkedMap();
		// Page number 1 is written into pageMap by the app implementation; pageSize is added next.
		ModuleBridgeAppImp.getAppImp().getPageNum(pageMap, 1);
		pageMap.put("pageSize", "0");

		Map<String, String> map = new LinkedMap();
		// The filter travels as a JSON body, separate from the paging parameters in pageMap.
		map.put("queryType", "1");
		JSONObject entityJson = new JSONObject(map);

		ImRecordRequestApi.getMyImRecordListByPage(new ConfigServer() {

			@Override
			public String getServerUrl() {
				// The base URL is read from the user object each time the request asks for it.
				return user.getMessageCenterGatewayUrl();
			}
		}, headerMap, entityJson, pageMap, new RequestListener<ImRecordDataResponse>() {
			@Override
			public void requestCallBack(ImRecordDataResponse response) {
				// Cleared before any check, so a null or invalid response also leaves the list
				// empty instead of showing earlier sessions.
				adapter.clear();
				if (response != null) {
					if (response.isVaild()) {
						ImRecordDataEntity imRecordDataEntity = response.getData();
						if (imRecordDataEntity != null) {
							// Keeps only records whose sessionType is "1" or "2"; for example
							// records with types 1, 3 and 2 yield two rows. A null sessionType
							// matches neither string and is dropped.
							Collection list = ObjectUtils.checkList(imRecordDataEntity.getList(), new Predicate() {
								@Override
								public boolean evaluate(Object arg0) {
									ImRecord imRecord = (ImRecord) arg0;
									if ("1".equals(imRecord.getSessionType()) || "2".equals(imRecord.getSessionType())) {
										return true;
									}
									return false;
								}
							});
							adapter.addData(list);
						}
						// Counted after filtering, so a response whose records were all filtered
						// out shows the no-data state; a null data entity also lands here with an
						// empty adapter.
						if (adapter.getCount() > 0) {
							// 有数据
							net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
						} else {
							// 无数据
							net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
						}
					} else {
						// 数据获取失败
						net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
					}
				} else {
					// 请求网络失败
					net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
				}
			}
		});
	}

	private void showShareDialog(ImRecord item) {
		Map<String, Object> dialogMap = new LinkedMap();

		List<String> shareUrl = new ArrayList<String>();
		// The session photo goes in as a one-element list holding the avatar URL built from the
		// record's photo value.
		shareUrl.add(RegisterRequestApi.getUserAvatorUrl(item.getSessionPhoto()));
		StringBuffer sb = new StringBuffer();
		dialogMap.put("sessionId", item.getSessionId());
		dialogMap.put("sessionName", item.getSessionName());
		dialogMap.put("sessionPhoto", shareUrl);
		dialogMap.put("sessionCount", "");

		dialogMap.put("shareTitle", shareDataMap.get("shareContent"));
		dialogMap.put("sharePhoto", "-1");
		dialogMap.put("shareDesc", shareDataMap.get("shareDescription"));
		// This partyType is copied into the partyList entry of every request built from this map.
		dialogMap.put("partyType", "3");

		// Nothing is sent until the dialog's confirm callback runs.
		ShareInAppDialog shareInAppDialog = new ShareInAppDialog(this, dialogMap);
		shareInAppDialog.tipShow(new BaseDialog.TipCallBack() {
			// Both business types route to the same method, which tells them apart again by
			// bussinessType; an unrecognised or null type sends nothing and the activity stays
			// open.
			@Override
			public void tipCallBack(Object object) {
				// 根据类型，走不不同的分享请求
				if ("share_business_in_app".equals(bussinessType)) {
					// 分享业务数据到应用内
					sendShareBusinessDataInApp(dialogMap);
				} else if ("share_business_create_data_in_app".equals(bussinessType)) {
					// 分享业务数据到应用内
					sendShareBusinessDataInApp(dialogMap);
				} else if ("share_user_card_in_app".equals(bussinessType)) {
					// 分享用户名片到应用内
					sendShareUserCardInApp(dialogMap);
				} else if ("share_company_organ_in_app".equals(bussinessType)) {
					// 分享企业组织到应用内
					sendShareCompanyOrganInApp(dialogMap);
				} else if ("share_task_in_app".equals(bussinessType)) {
					// 分享任务到应用内
					sendShareTaskDataInApp(dialogMap);
				}
			}
		});
	}

	/**
	 * 分享业务数据到应用内
	 * 
	 * @param dialogMap
	 */
	private void sendShareBusinessDataInApp(final Map<String, Object> dialogMap) {
		Map<String, String> headerMap = ModuleBridgeAppImp.getAppImp().getHeader();
		Map<String, Object> entityMap = new LinkedMap();
		List<Map<String, Object>> partyList = new ArrayList<Map<String, Object>>();
		Map<String, Object> recorderMap = new LinkedMap();

		// The chosen session becomes the only party the share is sent to.
		recorderMap.put("partyId", dialogMap.get("sessionId"));
		recorderMap.put("partyName", dialogMap.get("sessionName"));
		recorderMap.put("partyType", dialogMap.get("partyType"));

		partyList.add(recorderMap);
		entityMap.put("partyList", partyList);

		// Create-data shares use shareType "2" with menuId as businessId; plain business shares
		// use shareType "1" with the businessId value.
		if ("share_business_create_data_in_app".equals(bussinessType)) {
			// 分享业务创建数据到应用内
			entityMap.put("shareType", "2");
			entityMap.put("businessId", shareDataMap.get("menuId"));
		} else {
			// 分享业务数据到应用内
			entityMap.put("businessId", shareDataMap.get("businessId"));
			entityMap.put("shareType", "1");
		}

		entityMap.put("shareContent", shareDataMap.get("shareContent"));
		entityMap.put("shareDesc", shareDataMap.get("shareDescription"));

		// These two keys are always sent as empty strings.
		entityMap.put("relationColumnKey", "");
		entityMap.put("subMenuId", "");

		JSONObject entityJson = new JSONObject(entityMap);
		RegisterRequestApi.sendShareInApp(headerMap, new ConfigServer() {

			@Override
			public String getServerUrl() {
				// The path segment after /erp/ comes from instantRoute, so an instantRoute of "x"
				// gives the gateway URL followed by /erp/x/auth/share/log/create.
				return user.getBusinessGatewayUrl() + "/erp/" + shareDataMap.get("instantRoute")
						+ "/auth/share/log/create";
			}
		}, entityJson, new RequestListener<BaseResponse>() {
			@Override
			public void requestCallBack(BaseResponse response) {
				// The response is not inspected: success or failure alike posts the
				// finish_activity event naming MyWebViewActivity and closes this screen.
				EventBus.getDefault().post(new EventBusObject("finish_activity", "", "MyWebViewActivity"));
				finish();
			}
		});
	}

	/**
	 * 分享任务到应用内
	 * 
	 * @param dialogMap
	 */
	private void sendShareTaskDataInApp(final Map<String, Object> dialogMap) {
		Map<String, String> headerMap = ModuleBridgeAppImp.getAppImp().getHeader();
		Map<String, Object> entityMap = new LinkedMap();
		// The task id comes from the "id" key rather than "businessId", and the title is sent as
		// shareTitle instead of shareContent.
		entityMap.put("businessId", shareDataMap.get("id"));

		List<Map<String, Object>> partyList = new ArrayList<Map<String, Object>>();
		Map<String, Object> recorderMap = new LinkedMap();

		recorderMap.put("partyId", dialogMap.get("sessionId"));
		recorderMap.put("partyName", dialogMap.get("sessionName"));
		recorderMap.put("partyType", dialogMap.get("partyType"));
		partyList.add(recorderMap);
		entityMap.put("partyList", partyList);

		entityMap.put("shareTitle", shareDataMap.get("shareContent"));
		entityMap.put("shareDesc", shareDataMap.get("shareDescription"));

		JSONObject entityJson = new JSONObject(entityMap);
		RegisterRequestApi.sendShareInApp(headerMap, new ConfigServer() {

			@Override
			public String getServerUrl() {
				// Unlike the business share, this path is fixed and does not use instantRoute.
				return user.getBusinessGatewayUrl() + "/task/auth/share/create";
			}
		}, entityJson, new RequestListener<BaseResponse>() {
			@Override
			public void requestCallBack(BaseResponse response) {
				EventBus.getDefault().post(new EventBusObject("finish_activity", "", "MyWebViewActivity"));
				finish();
			}
		});
	}

	/**
	 * 分享用户名片到应用内
	 * 
	 * @param dialogMap
	 */
	private void sendShareUserCardInApp(final Map<String, Object> dialogMap) {
		Map<String, String> headerMap = ModuleBridgeAppImp.getAppImp().getHeader();
		Map<String, Object> entityMap = new LinkedMap();

		// The shared card is identified by user, identity and enterprise ids taken straight from
		// shareDataMap.
		entityMap.put("userId", shareDataMap.get("userId"));
		entityMap.put("identityId", shareDataMap.get("identityId"));
		entityMap.put("enterpriseId", shareDataMap.get("enterpriseId"));

		List<Map<String, Object>> partyList = new ArrayList<Map<String, Object>>();
		Map<String, Object> recorderMap = new LinkedMap();

		recorderMap.put("partyId", dialogMap.get("sessionId"));
		recorderMap.put("partyName", dialogMap.get("sessionName"));
		recorderMap.put("partyType", dialogMap.get("partyType"));
		partyList.add(recorderMap);
		entityMap.put("partyList", partyList);

		JSONObject entityJson = new JSONObject(entityMap);
		// No ConfigServer is passed here, so the URL is chosen inside RegisterRequestApi.
		RegisterRequestApi.sendShareUserCardInApp(headerMap, entityJson, new RequestListener<BaseResponse>() {

			@Override
			public void requestCallBack(BaseResponse response) {
				// Only this screen closes; unlike the business and task shares, no finish_activity
				// event is posted.
				finish();
			}
		});
	}

	/**
	 * 分享企业组织到应用内
	 * 
	 * @param dialogMap
	 */
	private void sendShareCompanyOrganInApp(final Map<String, Object> dialogMap) {
		Map<String, String> headerMap = ModuleBridgeAppImp.getAppImp().getHeader();
		Map<String, Object> entityMap = new LinkedMap();

		entityMap.put("enterpriseName", shareDataMap.get("enterpriseName"));
		entityMap.put("enterpriseId", shareDataMap.get("enterpriseId"));
		entityMap.put("organId", shareDataMap.get("organId"));
		entityMap.put("organName", shareDataMap.get("organName"));
		// The share text fills the invitation title and description fields.
		entityMap.put("invitationTitle", shareDataMap.get("shareContent"));
		entityMap.put("invitationDescribe", shareDataMap.get("shareDescription"));

		List<Map<String, Object>> partyList = new ArrayList<Map<String, Object>>();
		Map<String, Object> recorderMap = new LinkedMap();

		recorderMap.put("partyId", dialogMap.get("sessionId"));
		recorderMap.put("partyName", dialogMap.get("sessionName"));
		recorderMap.put("partyType", dialogMap.get("partyType"));
		partyList.add(recorderMap);
		entityMap.put("partyList", partyList);

		JSONObject entityJson = new JSONObject(entityMap);
		RegisterRequestApi.sendShareUserJoinCompanyOrganInApp(headerMap, entityJson, new RequestListener<BaseResponse>() {

			@Override
			public void requestCallBack(BaseResponse response) {
				// Closes whatever the response is, again without posting an event.
				finish();
			}
		});

	}

}
