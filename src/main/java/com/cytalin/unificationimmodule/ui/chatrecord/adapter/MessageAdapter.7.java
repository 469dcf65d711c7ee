package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.TipWebViewDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.RowReceivedCompanyShenheBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryinfoBinding;
import com.cytalin.unificationimmodule.databinding.RowSentCompanyShenheBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat-record adapter that builds the registry-notice, join-apply (received and sent) and guide
 * message rows. Each builder reuses convertView and keeps its data binding in the view tag.
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

	/**
	 * Read only when a guide row is tapped with a messageType other than "7", so it must be set
	 * before such a tap.
	 */
	private DbUser user;

	/**
	 * Forwarded unchanged to the join-apply detail screen.
	 */
	private String userSessionId;
	/**
	 * Prefixed as is to loadPath for type "7" guide messages, so it must already end where
	 * loadPath begins.
	 */
	private String helpUrl;
	private String messageGatewayUrl;

	/**
	 * Builds a registry notice row. registryMessageType picks the icon, the title colour, which
	 * tip bar shows and whether the list holds "option" entries (functionList) or "show"
	 * name/value pairs (columnList).
	 */
	private View handleRegistryInfoMessageReceived(final ImChatMessageEntity message, int position,
                                                   View convertView, ViewGroup parent) {
		// 变量声明
		RowReceivedRegistryinfoBinding holder;
		// 视图加载
		if (convertView == null) {
			// The binding is stored in the tag so a recycled row skips inflation. A recycled view
			// must come from this same layout, or the cast below fails.
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_registryinfo, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowReceivedRegistryinfoBinding) convertView.getTag();
		}


		setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

		// A new list adapter is made on every bind, so entries from a recycled row never carry
		// over.
		final RegistryUserInfoListAdapter mAdapter = new RegistryUserInfoListAdapter(mContext);
		holder.listviewContent.setAdapter(mAdapter);
		mAdapter.clear();
		final List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
		String messageContent = message.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				JSONObject messageObject = new JSONObject(messageContent);
				// optString gives text whether the body is an embedded JSON string or a nested
				// object, so it is validated and parsed again.
				String bodyJson = messageObject.optString("messageBodyJson");
				if (validator.isJsonObject(bodyJson)) {
					JSONObject bodyObject = new JSONObject(bodyJson);
					holder.tvRegistryMsgTitle.setText(messageObject.optString("messageTitle"));
					// An unknown type still sets the title, but changes nothing else. Its list
					// stays empty and is hidden at the end.
					if ("0001".equals(messageObject.optString("registryMessageType"))) {//注册成功
						holder.ivRegistInfo.setImageResource(R.drawable.regist_success);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						
						// optJSONArray returns null when the key is absent. length() then throws,
						// and the catch below shows the raw content instead.
						JSONArray resultArray = bodyObject.optJSONArray("functionList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							// LinkedMap keeps insertion order. The "dataType" value tells the list
							// adapter to render an option entry or a name/value pair.
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("dataType", "option");
							info.put("image", data.optString("image"));
							info.put("content", data.optString("content"));
							info.put("componentName", data.optString("componentName"));
							info.put("enterpriseId", message.getEnterpriseId());
							// Only type "0001" carries templateCode into its entries.
							info.put("templateCode", data.optString("templateCode"));
							
							dataList.add(info);
						}
						
						holder.linearOptionTip.setVisibility(View.VISIBLE);
						holder.linearContentTip.setVisibility(View.GONE);
						String title = bodyObject.optString("title");
						holder.tvOptionTip.setText(title);
						
					} else if ("0002".equals(messageObject.optString("registryMessageType"))) {
						holder.ivRegistInfo.setImageResource(R.drawable.regist_success);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						holder.linearOptionTip.setVisibility(View.VISIBLE);
						holder.linearContentTip.setVisibility(View.GONE);
						String title = bodyObject.optString("title");
						holder.tvOptionTip.setText(title);
						
						JSONArray resultArray = bodyObject.optJSONArray("functionList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("image", data.optString("image"));
							info.put("content", data.optString("content"));
							info.put("componentName", data.optString("componentName"));
							info.put("enterpriseId", message.getEnterpriseId());
							info.put("dataType", "option");
							
							dataList.add(info);
						}
						
					} else if ("0003".equals(messageObject.optString("registryMessageType"))) {//等待审核
						holder.ivRegistInfo.setImageResource(R.drawable.regist_applyed_wait);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#fd850e"));
						
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.VISIBLE);
						holder.tvContentTip.setText("去联系管理员");
						// Types "0003" and "0005" both open the contact-admin flow on tap. "0004"
						// attaches no listener.
						holder.linearContentTip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								registryCallAdmin(message);
							}
						}, null));
						
					} else if ("0004".equals(messageObject.optString("registryMessageType"))) {//注册成功，显示审核通过（加入企业成功）
						holder.ivRegistInfo.setImageResource(R.drawable.regist_success);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.GONE);
						
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
					} else if ("0005".equals(messageObject.optString("registryMessageType"))) {//加入企业失败
						holder.ivRegistInfo.setImageResource(R.drawable.regist_joincompany_faild);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#fc180d"));
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.VISIBLE);
						holder.tvContentTip.setText("去联系管理员");
						
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
						holder.linearContentTip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								registryCallAdmin(message);
							}
						}, null));
					}else if ("0006".equals(messageObject.optString("registryMessageType"))) {//被邀请加入企业
						holder.ivRegistInfo.setImageResource(R.drawable.regist_beijoincompany);
						holder.tvRegistryMsgTitle.setTextColor(ColorUtil.convertToColorInt("#3b4047"));
						holder.linearOptionTip.setVisibility(View.GONE);
						holder.linearContentTip.setVisibility(View.VISIBLE);
						
						// Status "2" is shown as already joined: the arrow and bottom line are
						// hidden and the success icon is shown.
						if("2".equals(message.getProcessStatus())) {
							holder.ivContentTipArrow.setVisibility(View.GONE);
							holder.viewBottomLine.setVisibility(View.GONE);
							holder.tvContentTip.setText("已加入");
							holder.tvContentTip.setTextColor(ColorUtil.convertToColorInt("#18D67c"));
							holder.ivContentTipIcon.setVisibility(View.VISIBLE);
							holder.ivContentTipIcon.setImageResource(R.drawable.regist_success);
						}else {
							holder.ivContentTipArrow.setVisibility(View.VISIBLE);
							holder.viewBottomLine.setVisibility(View.VISIBLE);
							holder.tvContentTip.setText("去加入");
							holder.tvContentTip.setTextColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
							holder.ivContentTipIcon.setVisibility(View.GONE);
						}
						
						JSONArray resultArray = bodyObject.optJSONArray("columnList");
						int size = resultArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject data = resultArray.optJSONObject(i);
							
							Map<String,String> info = new LinkedMap();
							info.put("name", data.optString("name"));
							info.put("value", data.optString("value"));
							info.put("dataType", "show");
							
							dataList.add(info);
						}
						
						holder.linearContentTip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The status is checked again at tap time, so a message that
								// became joined after binding does not reopen the join page.
								if("2".equals(message.getProcessStatus())) {
									return;
								}
								
								String joinCompanyTemplateCode = "componentMobile";
								String url = H5ViewUtils.getH5LocalUrl(joinCompanyTemplateCode, "index.html#/welcome");
								
								if(!StringUtils.isBlank(url)){
									// These values are put before the activity starts so they are
									// available when it opens.
									ExtraDataUtil.getInstance().put("MyWebViewActivity", "messageHistoryId", message.getHistoryId());
									ExtraDataUtil.getInstance().put("MyWebViewActivity", "messageGatewayUrl", messageGatewayUrl);
									
									Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
									intent.putExtra("showNativeActionbar", "0");
									intent.putExtra("tokenFlag", "0");
									intent.putExtra("url", url);
									mContext.startActivity(intent);
								}
							}
						}, null));
					}
				}
			} catch (Exception e) {
				// Any parse or null failure falls back to the raw message text. Entries collected
				// before the failure stay in dataList and are still shown below.
				holder.linearOptionTip.setVisibility(View.VISIBLE);
				holder.linearContentTip.setVisibility(View.GONE);
				holder.tvOptionTip.setText(messageContent);
			}
		}else {
			holder.linearOptionTip.setVisibility(View.VISIBLE);
			holder.linearContentTip.setVisibility(View.GONE);
			holder.tvOptionTip.setText(messageContent);
		}

		// The list section is shown only when at least one entry was parsed.
		if(dataList.size()>0){
			holder.linearUserInfo.setVisibility(View.VISIBLE);
			mAdapter.addData(dataList);
		}else{
			holder.linearUserInfo.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Builds a received join-apply row with a detail tap and agree/refuse actions, all keyed by
	 * businessVariablesJson.joinId.
	 */
	private View handleApplyInfoMessageReceived(final ImChatMessageEntity message, int position, View convertView,
                                                ViewGroup parent) {
		RowReceivedCompanyShenheBinding holder;
		// 视图加载
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_company_shenhe, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowReceivedCompanyShenheBinding) convertView.getTag();
		}
		holder.setMessage(message);

		setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

		String messageContent = message.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				JSONObject messageObject = new JSONObject(messageContent);
				
				holder.tvApplyTitle.setText(messageObject.optString("briefTitle"));
				String briefContent = messageObject.optString("briefContent");
				// optString returns "" when the key is missing. The constructor then throws, so
				// the remaining fields and listeners are not set for this bind.
				final JSONObject briefContentJson = new JSONObject(briefContent);
				String businessVariablesJson = messageObject.optString("businessVariablesJson");				
				final JSONObject businessJson = new JSONObject(businessVariablesJson);
				
				holder.tvApplyUserRealname.setText(briefContentJson.optString("name"));
				holder.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
				// The received row shows "暂无" when joinOrganName is blank. The sent row shows the
				// value as is.
				holder.tvApplyJoinedOrgan.setText(StringUtils.isBlank(briefContentJson.optString("joinOrganName"))?"暂无":briefContentJson.optString("joinOrganName"));
				
				holder.linearSession.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A blank joinId makes the tap do nothing.
						if(!StringUtils.isBlank(businessJson.optString("joinId"))){
							Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
							intent.putExtra("applyId", businessJson.optString("joinId"));
							// The message record id is passed on as the session id.
							intent.putExtra("sessionId", message.getRecordId());
							intent.putExtra("userSessionId", userSessionId);
							intent.putExtra("messageGatewayUrl", messageGatewayUrl);
							mContext.startActivity(intent);
						}
					}
				}, null));
				
				holder.tvApplyOptAgreen.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// joinId is passed without a blank check, unlike the row tap.
						getRegistryApplyInfo(businessJson.optString("joinId"), message.getRecordId());
					}
				}, null));
				
				holder.tvApplyOptRefuse.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						applyCancel(businessJson.optString("joinId"), message.getRecordId());
					}
				}, null));
				
			} catch (Exception e) {
			}
		}

		return convertView;
	}

	/**
	 * Builds the sender's copy of a join-apply row: the same parsing as the received row, but with
	 * no agree/refuse actions.
	 */
	private View handleApplyInfoMessageSent(final ImChatMessageEntity message, int position, View convertView,
                                            ViewGroup parent) {
		RowSentCompanyShenheBinding holder;
		// 视图加载
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_company_shenhe, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowSentCompanyShenheBinding) convertView.getTag();
		}
		holder.setMessage(message);

		// The sent layout fills only the timestamp, so the other common slots are null.
		setCommonData(message, null, null, null, holder.timestamp, null, position);

		String messageContent = message.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				JSONObject messageObject = new JSONObject(messageContent);
				
				holder.tvApplyTitle.setText(messageObject.optString("briefTitle"));
				String briefContent = messageObject.optString("briefContent");
				final JSONObject briefContentJson = new JSONObject(briefContent);
				String businessVariablesJson = messageObject.optString("businessVariablesJson");				
				final JSONObject businessJson = new JSONObject(businessVariablesJson);
				
				holder.tvApplyUserRealname.setText(briefContentJson.optString("name"));
				holder.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
				holder.tvApplyJoinedOrgan.setText(briefContentJson.optString("joinOrganName"));
				
				holder.linearSession.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!StringUtils.isBlank(businessJson.optString("joinId"))){
							Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
							intent.putExtra("applyId", businessJson.optString("joinId"));
							intent.putExtra("sessionId", message.getRecordId());
							intent.putExtra("userSessionId", userSessionId);
							intent.putExtra("messageGatewayUrl", messageGatewayUrl);
							mContext.startActivity(intent);
						}
					}
				}, null));
				
				
			} catch (Exception e) {
			}
		}

		return convertView;
	}


	/**
	 * 处理接收 数字引导务消息
	 */
	private View handleGuideMessageReceived(final ImChatMessageEntity imChatMessageEntity, int position, View convertView,
											ViewGroup parent) {
		RowReceivedGuideMsgBinding holder;
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_guide_msg, parent, false);
			convertView = holder.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (RowReceivedGuideMsgBinding) convertView.getTag();
		}
		setCommonData(imChatMessageEntity, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
		String messageContent = imChatMessageEntity.getMessageContent();
		JsonValidator validator = new JsonValidator();
		if (validator.isJsonObject(messageContent)) {
			try {
				final JSONObject jsonObject = new JSONObject(messageContent);
				holder.tvGuideTitle.setText(jsonObject.optString("messageTitle"));
				String summaryRichText = jsonObject.optString("summaryRichText");
				holder.tvGuideContent.setText(summaryRichText);

				holder.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("7".equals(jsonObject.optString("messageType"))) {
							String newUrl = helpUrl + jsonObject.optString("loadPath");
							TipWebViewDialog dialog = new TipWebViewDialog(mContext, newUrl);
							dialog.tipShow();
						} else {
							// user must be non-null here. This branch reads it at tap time.
							String userType = user.getUserType();
							if ("1".equals(userType)) {
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("showNativeActionbar", "0");
								String locateTemplateCode = jsonObject.optString("h5LocalKey");
								String locatePageUrl = jsonObject.optString("h5LocalUrl");
								// appNo 为 1 或 2 时加 params
								if ("1".equals(jsonObject.optString("appNo")) || "2".equals(jsonObject.optString("appNo"))) {
									// Only appNo "1" and "2" receive the business gateway URL,
									// sent as a JSON "params" extra.
									Map<String, String> params = new LinkedMap();
									params.put("domainGatewayUrl", user.getBusinessGatewayUrl());
									intent.putExtra("params", new Gson().toJson(params));
								}
								String url = H5ViewUtils.getH5LocalUrl(locateTemplateCode, locatePageUrl);
								if (!StringUtils.isBlank(url)) {
									intent.putExtra("url", url);
									mContext.startActivity(intent);
								}else {
									// A blank local URL means the page is not packaged for mobile,
									// so a toast is shown instead of opening the activity.
									ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
								}
							} else {
								ToastUtil.showToast(mContext, "您没有权限进行此操作");
							}
						}
					}
				}, null));
			} catch (Exception e) {
			}
		}
		// These lines run after the try block, so they apply even when the content is not valid
		// JSON.
		holder.tvGuideCompanyName.setText("公司名称:" + imChatMessageEntity.getEnterpriseName());
		// This must stay after setCommonData, which also fills tvUserid. Here the enterprise name
		// replaces that value.
		holder.tvUserid.setText(imChatMessageEntity.getEnterpriseName());

		return convertView;
	}

}
