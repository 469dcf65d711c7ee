/*
 * Turns JavaScript calls from a BridgeWebView into native Android actions. registerHandler
 * installs one BridgeHandler per handler name. Each call parses its JSON into a BridgeDataEntity,
 * stores the JS callback in mFunction, and branches on the handler name and then on payload fields
 * such as type, targetType or definitionCode. A branch may open a dialog, start an activity, post
 * an EventBus message or hand the call to the RegisterListener. Payment, market app details and
 * component info send requests to the business gateway URL of the user loaded in the constructor,
 * and then open screens from the response. Business jumps run from openBusinessUi to
 * getAppDetailInfoByMarket or getComponentInfo, after an identity switch when the identity differs
 * from the current one.
 */
package com.cytalin.commonunification.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.RecordVoiceDialog;
import com.cytalin.commonunification.dialog.SelectDateDialog;
import com.cytalin.commonunification.dialog.SelectMapAppDialog;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.MImageLoader;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.application.entity.AppInfoEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppInfoResponse;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.pay.PayRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * h5交互处理类
 */
public class RegisterHandler {


	/**
	 * Used as a plain Context for most launches, but cast to Activity for startActivityForResult,
	 * finish and the Alipay PayTask. Those branches throw ClassCastException unless an Activity
	 * was passed in.
	 */
	protected Context mContext;
	protected BridgeWebView webView;
	/**
	 * Callback of the latest bridge call, replaced on every call of any registered name. sendToJs
	 * and the dialog callbacks answer through it, so a dialog still open when another call arrives
	 * replies to the newer call.
	 */
	protected CallBackFunction mFunction;
	/**
	 * Receives the back, reload, didFinishLoad, successLoadPageMethod, userInfo and setExpandStyle
	 * calls. While it is null those calls have no effect apart from the refresh events posted for
	 * back.
	 */
	protected RegisterListener registerListener;
	/**
	 * Snapshot of the current user, read once at construction. Gateway URL, real name, user id,
	 * current identity and current company all come from it, so later changes to the stored user
	 * are not seen by this instance.
	 */
	protected DbUser user;
	/**
	 * Player for decoded recordMethod audio. It is replaced on each play and set to null again
	 * when playback completes.
	 */
	protected VoicePlayer voicePlayer;

	/**
	 * Lets the hosting screen handle calls that affect its own state. processName is the bridge
	 * handler name and responseEntity is the parsed payload, which is null for userInfo and can be
	 * null when JS sends no data.
	 */
	public interface RegisterListener {
		void callBack(String processName, BridgeDataEntity responseEntity);
	}

	/**
	 * Looks up the current user by the application's user id through DbUserService. Handler names
	 * must then be added one at a time with registerHandler before JS can call them.
	 */
	public RegisterHandler(Context mContext, BridgeWebView webView) {
		this.mContext = mContext;
		this.webView = webView;
		user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
	}

	/**
	 * 注册h5交互
	 * 
	 * @param processName
	 */
	public void registerHandler(final String processName) {
		// Each registration builds its own anonymous BridgeHandler that captures processName. The
		// whole dispatch body runs on every call, but only the branch matching that captured name
		// acts. A name with no branch is parsed and logged, then ignored.
		webView.registerHandler(processName, new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				// Saved before parsing, so that asynchronous replies (voice playback completion,
				// record dialog output, date pickers) can reach this call through sendToJs or
				// mFunction.
				mFunction = function;
				LogUtils.paintE(true, "data=" + data, this);
				// Gson returns null for null or empty data, which is why most branches check
				// bridgeData first. Malformed JSON throws JsonSyntaxException out of this handler
				// before any branch runs.
				BridgeDataEntity bridgeData = new Gson().fromJson(data,BridgeDataEntity.class);
				if ("back".equals(processName)) {
					if(bridgeData!=null){
						// A refresh value of "1" posts update_cardinfo and
						// html_submit_after_update before the listener sees back. Any other value,
						// or a null payload, skips the events but still reaches the listener.
						if("1".equals(bridgeData.getRefresh())){
							EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
							EventBus.getDefault().post(new EventBusObject("html_submit_after_update"));
						}
					}
					if (registerListener != null) {
						registerListener.callBack(processName, bridgeData);
					}
				} else if ("jumpOrganization".equals(processName)){
					if(bridgeData!=null){
						// Lookups of already-selected ids and the picker launch happen in
						// toPickUserList. No reply is sent to JS here.
						toPickUserList(bridgeData);
					}
				} else if ("tabbar".equals(processName)){//点击底部行为回调

				} else if ("setting".equals(processName)){//导航栏设置按钮回调

				} else if("goTaskDetail".equals(processName)){//跳转到卡片详情
					if(bridgeData != null){
						String taskId = bridgeData.getTaskId();
						if(!StringUtils.isEmpty(taskId)){
							// JS gets a null reply before the card detail screen opens. A blank
							// taskId sends no reply and opens nothing.
							mFunction.onCallBack(null);
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ApplyCardDetailActivity");
							intent.putExtra("cardId",taskId);
							intent.putExtra("taskType","02");
							mContext.startActivity(intent);
						}
					}
				} else if("openDatePicker".equals(processName)){
					if(bridgeData != null){

						// A type of "1" uses NewSelectDateDialog and returns its string unchanged.
						// Any other type, including null, uses SelectDateDialog and reformats the
						// chosen value before replying.
						if ("1".equals(bridgeData.getType())) {
							NewSelectDateDialog dialog = new NewSelectDateDialog(mContext,bridgeData.getTitle());
							dialog.tipShow(new BaseDialog.TipCallBack() {
								@Override
								public void tipCallBack(Object data) {
									String date = (String)data;
									// A blank result sends no reply, so the JS callback for this
									// call stays unanswered.
									if(!StringUtils.isBlank(date)){
										mFunction.onCallBack(date);
									}
								}
							});

						} else {
							SelectDateDialog dialog = new SelectDateDialog(mContext,bridgeData.getTitle());
							dialog.tipShow(new BaseDialog.TipCallBack() {

								@Override
								public void tipCallBack(Object data) {
									String date = (String)data;
									if(!StringUtils.isBlank(date)){
										// Reparses the pattern yyyy-MM-dd HH:mm:ss and outputs
										// yyyy-MM-dd'T'HH:mm:ss.SSSZ. For example, a time 08:30:00
										// comes out as 08:30:00.000 with the device's numeric zone
										// offset appended, such as +0800.
										String strDate = CalendarUtil.StringFormat(date, "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd'T'HH:mm:ss.SSSZ");
										mFunction.onCallBack(strDate);
									}
								}
							});
						}

					}

				}else if ("alertMsg".equals(processName)){
					if(bridgeData != null){
                        // The tip callback replies "1" whenever it fires. JS therefore learns only
                        // that the alert was acted on, not which action was taken.
                        HintDialog dialog = new HintDialog(mContext, bridgeData.getTitle(), bridgeData.getMsg(), true);
                        dialog.tipShow(new BaseDialog.TipCallBack() {

							@Override
							public void tipCallBack(Object data) {
								mFunction.onCallBack("1");
							}
						});
					}
				} else if ("reload".equals(processName)) {
					if (registerListener != null) {
						registerListener.callBack(processName, bridgeData);
					}
				} else if ("didFinishLoad".equals(processName)) {
					if (registerListener != null) {
						registerListener.callBack(processName, bridgeData);
					}
				} else if("chatWithNativeKey".equals(processName)){//打开和客户聊天记录
					if (bridgeData != null) {
						// The payload and the businessChat marker travel through ExtraDataUtil,
						// keyed by the target activity name, instead of as intent extras. The
						// receiving screen has to read them from ExtraDataUtil.
						Intent intent = StartActivityTools.getActivityIntent(
                                mContext, "CardChatRecordListActivity");
						ExtraDataUtil.getInstance().put(
								"CardChatRecordListActivity", "bridgeData",
								bridgeData);
						ExtraDataUtil.getInstance().put(
								"CardChatRecordListActivity", "businessType",
								"businessChat");// 聊天是业务
						mContext.startActivity(intent);
					}

				} else if("jumpChatPageMethod".equals(processName)){
					if (bridgeData != null) {
						// A local ImRecord built from the payload's session fields is inserted
						// before ChatActivity opens. Only userSessionId is handed to ChatActivity,
						// through ExtraDataUtil.
						ImRecord record = new ImRecord();
						record.setUserSessionId(bridgeData.getUserSessionId());// 聊天会话Id
						record.setSessionId(bridgeData.getSessionId());
						record.setSessionName(bridgeData.getSessionName());
						record.setSessionType(bridgeData.getSessionType());
						record.setMessageGatewayUrl(bridgeData
								.getMessageGatewayUrl());
						LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class)
								.insert(record);

						Intent intent = StartActivityTools.getActivityIntent(
								mContext, "ChatActivity");
						ExtraDataUtil.getInstance().put("ChatActivity",
								"userSessionId", bridgeData.getUserSessionId());
						mContext.startActivity(intent);
					}
				} else if("createBusinessTaskWithNativeKey".equals(processName)){//javascritp 唤起原生页面创建客户卡片
					if (bridgeData != null) {
						Intent intent = StartActivityTools.getActivityIntent(
                                mContext, "CardCreateActivity");
						// The whole entity goes in as an extra, so BridgeDataEntity has to be
						// Serializable or Parcelable for this to compile. The result comes back to
						// the hosting Activity's onActivityResult with request code 1000.
						intent.putExtra("bridgeData", bridgeData);
						((Activity)mContext).startActivityForResult(intent, 1000);
					}

				} else if("recordMethod".equals(processName)){//语音输入和播放
					if(bridgeData != null){
						// A type of "1" plays Base64 audio supplied by the page. Any other type
						// opens the recording dialog, and the outer else does the same when the
						// payload is null.
						if ("1".equals(bridgeData.getType())) {
							// The whole Base64 voice string is decoded into memory before it is
							// written to disk.
							byte[] cacheByte = Base64.decode(
									bridgeData.getVoiceData(), Base64.NO_WRAP);
							String savePath = FileDownloadUtils.getDefaultSaveRootPath() + "/voice";// 获取默认的下载目录
							// The file name is fixed, so each playback overwrites the previous
							// temporary file in the voice folder under the download root.
							String fileName = "beiwangTmp.mp3";
							savePath = FileDownloadUtils.getTargetFilePath(
									savePath, true, fileName);
							FileUtils.writeFile(savePath,
									new ByteArrayInputStream(cacheByte), false);

							// The player starts as soon as it is prepared. On completion it is
							// stopped, "1" is sent to JS, and the field is cleared so a later call
							// starts fresh.
							voicePlayer = new VoicePlayer(mContext,
									new MediaPlayer.OnPreparedListener() {
										@Override
										public void onPrepared(
												MediaPlayer mediaPlayer) {
											mediaPlayer.start();
										}
									},
									new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(
												MediaPlayer mediaPlayer) {
											voicePlayer.stopPlayVoice();
											sendToJs("1");
											voicePlayer = null;
										}
									});

							// Plays from the file just written. The write must finish first,
							// because the player reads the file by path.
							voicePlayer.playVoice(savePath);
						}else{
							RecordVoiceDialog recordVoiceDialog = new RecordVoiceDialog(mContext);
							recordVoiceDialog.tipShow(new BaseDialog.TipCallBack() {

								@Override
								public void tipCallBack(Object data) {
									// The dialog returns a String-to-String map, which is turned
									// into a JSON object string, for example {"key":"value"}, and
									// sent to the JS callback.
									Map<String,String> map = (Map<String,String>)data;
									//输入完毕输出的数据
									String inputData = new JSONObject(map).toString();
									sendToJs(inputData);
								}
							});
						}
					}else{
						RecordVoiceDialog recordVoiceDialog = new RecordVoiceDialog(mContext);
						recordVoiceDialog.tipShow(new BaseDialog.TipCallBack() {

							@Override
							public void tipCallBack(Object data) {
								Map<String,String> map = (Map<String,String>)data;
								//输入完毕输出的数据
								String inputData = new JSONObject(map).toString();
								sendToJs(inputData);
							}
						});
					}
				} else if("openFileOrPicture".equals(processName)){
					if(bridgeData != null){
						// type selects the viewer: "0" previews an image, "1" opens the file
						// reader, "2" opens a web page, "3" saves a Base64 image, and anything
						// else falls back to the file reader exactly like "1".
						if ("0".equals(bridgeData.getType())) {
							List<FileEntity> fileList = new ArrayList<>();
							FileEntity entity = new FileEntity();
							String path = bridgeData.getFileUrl();
							if(!StringUtils.isBlank(path)){
								// Replaces every occurrence of downloadImage in the URL. For
								// example, .../downloadImage?id=7 becomes .../download?id=7. A
								// blank path is passed through unchanged.
								path = path.replace("downloadImage", "download");
							}
							entity.setShowPath(path);
							fileList.add(entity);
							PictureShowDialog dialog = new PictureShowDialog(mContext, fileList, false, 0);
							dialog.tipShow();
						}else if("1".equals(bridgeData.getType())){
							String rulesUrl = bridgeData.getLinkStr();
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ReadFileActivity");
							intent.putExtra("url", rulesUrl);
							intent.putExtra("fileName", bridgeData.getFileName());
							mContext.startActivity(intent);
						}else if("2".equals(bridgeData.getType())){
							Intent intent = StartActivityTools.getActivityIntent(mContext,"MyWebViewActivity");
							intent.putExtra("showNativeActionbar", bridgeData.getHiddenBarFlag());
							//若fileUrl不为空则优先使用H5本地地址
							String localPath = bridgeData.getFileUrl();
							if(!StringUtils.isBlank(localPath)){
								String filePath = H5ViewUtils.getH5LocalUrl("memorandum", "index.html" + localPath.replaceFirst("file:///",""));
								intent.putExtra("url", StringUtils.isBlank(filePath)? localPath:filePath);//若没有找到本地路径，则加载线上路径
							}
							intent.putExtra("tokenFlag", "1");
							intent.putExtra("nativeTitle", bridgeData.getTitle());//标题或者时间
							mContext.startActivity(intent);
						}else if("3".equals(bridgeData.getType())){//保存图片到本地
							if(!StringUtils.isBlank(bridgeData.getDataStream())){
								// Drops everything up to the first comma, which removes a data-URI
								// header. For example, data:image/png;base64,QUJD keeps QUJD.
								// Without a comma, indexOf gives -1 and the whole string is
								// decoded.
								String stream = bridgeData.getDataStream().substring(bridgeData.getDataStream().indexOf(",")+1);
								Bitmap bitmap = BitmapUtil.stringtoBitmap(stream);
								if (bitmap != null) {
									// The decoded image is passed to BitmapUtil.drawBg4Bitmap with
									// black as the colour before saving. A string that does not
									// decode to a bitmap saves nothing and shows no toast.
									Bitmap drawBg4Bitmap = BitmapUtil.drawBg4Bitmap(Color.BLACK, bitmap);
									MImageLoader loader = new MImageLoader(mContext);
                                    loader.saveBitmap(drawBg4Bitmap);
                                    ToastUtil.showToast(mContext,"图片已保存");
								}
							}
						}else{
							String rulesUrl = bridgeData.getLinkStr();
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ReadFileActivity");
							intent.putExtra("url", rulesUrl);
							intent.putExtra("fileName", bridgeData.getFileName());
							mContext.startActivity(intent);
						}
					}
				} else if ("downLoadPageMethod".equals(processName)) {
					if(bridgeData != null){
						final String fileName = bridgeData.getFileName();
						if (!StringUtils.isBlank(fileName)) {
							// The suffix result is compared with "1" and "2". "1" shows an image
							// preview, "2" opens the reader with the remote link, and any other
							// value downloads the file.
							String suffixType = FileUtils.getFileSuffix(fileName);// 获取后缀是哪个格式的
							if ("1".equals(suffixType)) {
								List<FileEntity> fileList = new ArrayList<>();
								FileEntity entity = new FileEntity();
								String path = bridgeData.getLinkStr();
								if(!StringUtils.isBlank(path)){
									path = path.replace("downloadImage", "download");
								}
								entity.setShowPath(path);
								fileList.add(entity);
								PictureShowDialog dialog = new PictureShowDialog(
										mContext, fileList, false, 0);
								dialog.tipShow();
							} else if ("2".equals(suffixType)) {
								Intent intent = StartActivityTools
										.getActivityIntent(mContext,
												"ReadFileActivity");
								intent.putExtra("url", bridgeData.getLinkStr());
								intent.putExtra("fileName", fileName);
								mContext.startActivity(intent);
							} else {
								String path = bridgeData.getLinkStr();
								String downloadDir = FileDownloadUtils
										.getDefaultSaveRootPath() + "/download";// 获取默认的下载目录
								// The file name comes from the page, so the joined path is checked
								// before downloading. A name such as ../x resolves outside the
								// download folder, which shows the failure toast and stops.
								String savePath = FileDownloadUtils.getTargetFilePath(
										downloadDir, true, fileName);
								if (!isInsideFolder(downloadDir, savePath)) {
									ToastUtil.showToast(mContext, "下载失败");
									// Returning ends this bridge call with no reply to JS.
									return;
								}
								FileDownloader.getImpl().create(path)
										.setPath(savePath)
										.setListener(new FileDownloadListener() {
											@Override
											protected void pending(
													final BaseDownloadTask task,
													final int soFarBytes,
													final int totalBytes) {

											}

											@Override
											protected void progress(
													BaseDownloadTask task,
													int soFarBytes,
													int totalBytes) {

											}

											@Override
											protected void completed(
													BaseDownloadTask task) {
												// After the download completes, this opens the
												// system content picker for any MIME type rather
												// than the saved file. Pending, progress, paused and
												// warn events are ignored.
												Intent intent = new Intent(
														Intent.ACTION_GET_CONTENT);
												intent.setType("*/*");
												intent.addCategory(Intent.CATEGORY_OPENABLE);
												mContext.startActivity(intent);
											}

											@Override
											protected void paused(
													BaseDownloadTask task,
													int soFarBytes,
													int totalBytes) {

											}

											@Override
											protected void error(
													BaseDownloadTask task,
													Throwable e) {
												ToastUtil.showToast(mContext, "下载失败");
											}

											@Override
											protected void warn(
													BaseDownloadTask task) {

											}
										}).start();
							}
						}
					}
				}else if("jumpAttendApplicationNativeKey".equals(processName)){//跳转到申请单
					if(bridgeData != null){
						// definitionCode picks the approval screen, and definitionId goes to it as
						// an extra. An unknown or null code opens nothing.
						String code = bridgeData.getDefinitionCode();
						String definitionId = bridgeData.getDefinitionId();
						if("jiaban".equals(code)){//加班
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ApprovalExtraWork_activity");
							intent.putExtra("definitionId", definitionId);
							mContext.startActivity(intent);
						}else if("xiaojia".equals(code)){//销假
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ApprovalXiaojiaActivity");
							intent.putExtra("definitionId", definitionId);
							mContext.startActivity(intent);
						}else if("qingjia".equals(code)){//请假
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ApprovalLeave_Activity");
							intent.putExtra("definitionId", definitionId);
							mContext.startActivity(intent);
						}else if("buka".equals(code)){//补卡
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ApprovalBukaActivity");
							intent.putExtra("definitionId", definitionId);
							mContext.startActivity(intent);
						}else if("waichu".equals(code)){//外出
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ApprovalOutActivity");
							intent.putExtra("definitionId", definitionId);
							mContext.startActivity(intent);
						}else if("chuchai".equals(code)){//出差
							Intent intent = StartActivityTools.getActivityIntent(mContext,"ApprovalBussinessTripActivity");
							intent.putExtra("definitionId", definitionId);
							mContext.startActivity(intent);
						}
					}

				} else if("successLoadPageMethod".equals(processName)){//页面加载完毕
					if (registerListener != null) {
						registerListener.callBack(processName, bridgeData);
					}
				}else if("gonextcontain".equals(processName)){//跳转到相应的h5页面
					if(bridgeData != null){
						// targetType "0" opens a web page. "1" and "2" return home on a tab. "3",
						// "4", "5" and "7" open native lists. "6" opens the join-enterprise page.
						// Other values do nothing.
						if("0".equals(bridgeData.getTargetType())){//跳转到h5界面，加载h5页面地址
							String h5localKey = bridgeData.getLocalKey();
							String h5localUrl = bridgeData.getLocalUrl();
							String urlStr = bridgeData.getTargetJumpUrl();
							// URLs starting with http are used as given. Anything else, including
							// null, is replaced by the local H5 path when one is found; otherwise
							// the original value is kept.
							if(urlStr != null && (urlStr.startsWith("http") || urlStr.startsWith("https"))){

							}else{
								//使用本地地址
								String filePath = H5ViewUtils.getH5LocalUrl(h5localKey, h5localUrl);
								urlStr = StringUtils.isBlank(filePath)? urlStr:filePath;
							}
							if(!StringUtils.isBlank(urlStr)){
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("showNativeActionbar", bridgeData.getShowNativeTop());
                                intent.putExtra("tokenFlag", bridgeData.getTokenFlag());
                                intent.putExtra("url", urlStr);
                                // The page's params are serialized to JSON for the web screen. A
                                // null params becomes the string "null".
                                intent.putExtra("params", new Gson().toJson(bridgeData.getParams()));
                                mContext.startActivity(intent);
							}
						}else if("1".equals(bridgeData.getTargetType())){//聊天界面
							// Posts change_home_bottom_tab with "message" and
							// finish_activity_logout naming HomeActivity, then finishes this
							// Activity. Subscribers to those events do the actual tab switch.
							EventBus.getDefault().post(new EventBusObject("change_home_bottom_tab", "message"));
							EventBus.getDefault().post(new EventBusObject("finish_activity_logout", "", "HomeActivity"));
							((Activity)mContext).finish();
						}else if("2".equals(bridgeData.getTargetType())){//通讯录界面
							EventBus.getDefault().post(new EventBusObject("change_home_bottom_tab", "contract"));
							EventBus.getDefault().post(new EventBusObject("finish_activity_logout", "", "HomeActivity"));
							((Activity)mContext).finish();
						}else if("3".equals(bridgeData.getTargetType())){//工作台
							Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
                            intent.putExtra("actionBarStyle", "1");
                            mContext.startActivity(intent);
						}else if("4".equals(bridgeData.getTargetType())){//应用列表
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyAppListActivity");
                            intent.putExtra("actionBarStyle", "1");
                            mContext.startActivity(intent);
						}else if("5".equals(bridgeData.getTargetType())){//任务列表
							Intent intent = StartActivityTools.getActivityIntent(mContext, "CompassMainActivity");
                            intent.putExtra("actionBarStyle", "1");
                            mContext.startActivity(intent);
						}else if("6".equals(bridgeData.getTargetType())){//工作申请
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("showNativeActionbar", bridgeData.getShowNativeTop());
                            intent.putExtra("tokenFlag", "0");
							String h5Url = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise");
							// The empty LinkedMap serializes to {}, so the web page gets an empty
							// params object instead of no extra.
							LinkedMap params = new LinkedMap();
							intent.putExtra("params", new Gson().toJson(params));
							intent.putExtra("url", h5Url);
                            mContext.startActivity(intent);
						}else if("7".equals(bridgeData.getTargetType())){//任务中心
							Intent intent = StartActivityTools.getActivityIntent(mContext, "CompassMainActivity");
                            intent.putExtra("actionBarStyle", "1");
                            mContext.startActivity(intent);
						}
					}
				} else if("userInfo".equals(processName)){//个人信息
					if(registerListener!=null) {
						registerListener.callBack(processName, null);
					}
				} else if("goToNativePage".equals(processName)){//跳转到原生相应的界面
					if(bridgeData != null){

						// type picks the native action: dialling, map navigation, sharing,
						// payment, organisation or enterprise pages, registration, help lists, a
						// URL page, or a business jump. Unknown types do nothing.
						if ("1".equals(bridgeData.getType())) {//拨打电话
							if(!StringUtils.isEmpty(bridgeData.getMobile())){
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bridgeData.getMobile()));
								// FLAG_ACTIVITY_NEW_TASK lets the dialler start even when mContext
								// is not an Activity.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
							}
						} else if("2".equals(bridgeData.getType())){//导航地图
							Map<String, String> mapParams = new LinkedMap();
							String longitude = bridgeData.getL();
							String latitude = bridgeData.getT();
							// If either coordinate is blank, fixed fallback coordinates and a
							// placeholder name are used instead of passing partial data. getL
							// supplies the longitude and getT the latitude.
							if(StringUtils.isBlank(longitude) || StringUtils.isBlank(latitude)){

								mapParams.put("lat", "38.900000");
								mapParams.put("lon", "121.600000");
								String companyName = "示例单位";
								mapParams.put("locationName", companyName);
							}else{
								mapParams.put("lat", bridgeData.getT());
								mapParams.put("lon", bridgeData.getL());
								mapParams.put("locationName", bridgeData.getName());
							}
							SelectMapAppDialog selectMapAppDialog = new SelectMapAppDialog(mContext, mapParams);
							selectMapAppDialog.tipShow();
						} else if("3".equals(bridgeData.getType())){//分享到微信、朋友圈等社交
							// The page's params map is changed in place with title, app key,
							// gateway URL and user name before the share type is read from it.
							Map<String, String> params = (Map<String, String>)bridgeData.getParams();
							// Missing or empty params end the call with no reply and no share.
							if(params == null || params.isEmpty()){
								return;
							}
							params.put("title", bridgeData.getTitle());//标题
							params.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
							params.put("gatewayUrl", user.getBusinessGatewayUrl());
							params.put("userName", user.getUserRealName());
							String shareType = params.get("shareType");//分享类型
							// Share type "3" ignores the enriched params and builds an invitation
							// map from the user and current company. organId and organName repeat
							// the enterprise values. Without a current company nothing opens.
							if ("3".equals(shareType)) {//邀请系统成员加入企业
								CompanyEntity currentCompany = user.getCurrentCompany();
								if(currentCompany != null){
									Map<String,String> shareMap = new LinkedMap();
									shareMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
									shareMap.put("userId", user.getUserId());
									shareMap.put("realName", user.getUserRealName());
									shareMap.put("gatewayUrl", user.getBusinessGatewayUrl());
									shareMap.put("enterpriseId", currentCompany.getEnterpriseId());
									shareMap.put("enterpriseName", currentCompany.getEnterpriseName());
									shareMap.put("organId", currentCompany.getEnterpriseId());
									shareMap.put("organName", currentCompany.getEnterpriseName());
									//弹出页面
									Intent intent = StartActivityTools.getActivityIntent(mContext, "InvitationShareActivity");
									intent.putExtra("shareMap",(Serializable)shareMap);
									mContext.startActivity(intent);
								}
							} else{
								// The params are copied into a fresh LinkedMap, keeping insertion
								// order, and handed to the share dialog together with the share
								// type. The dialog result is ignored.
								Map<String,String> sharemap = new LinkedMap();
								sharemap.putAll(params);
								WXshareDialog shareDialog = new WXshareDialog(mContext, sharemap,shareType);
								shareDialog.tipShow(new BaseDialog.TipCallBack() {

									@Override
									public void tipCallBack(Object data) {

									}
								});
							}
						} else if ("4".equals(bridgeData.getType())){
							// Fetches the order's payment data and then starts WeChat or Alipay
							// payment. See getOrderInfoPay.
							getOrderInfoPay(bridgeData.getOrderId(), bridgeData.getPaymentType());
						}  else if ("5".equals(bridgeData.getType())){//配置组织envpath/pitayaMobile/index.html#/setUpOrgan
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							// The page opens only if the local pitayaMobile bundle resolves. The
							// gateway URL goes in as domainGatewayUrl.
							String loadUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/setUpOrgan");
							if (!StringUtils.isBlank(loadUrl)) {
								intent.putExtra("url", loadUrl);
								intent.putExtra("showNativeActionbar", "0");//默认隐藏
								intent.putExtra("tokenFlag", "0");//默认不加token
								LinkedMap params = new LinkedMap();
								String gatewayUrl = user.getBusinessGatewayUrl();
								params.put("domainGatewayUrl",gatewayUrl);
								intent.putExtra("params", new Gson().toJson(params));//添加参数字段
								mContext.startActivity(intent);
							}
						} else if("6".equals(bridgeData.getType())){
							// Types "6" and "10" run the same code. helpCode from params becomes
							// templateCode for the help list, and missing params stop the call.
							Map<String, String> params = (Map<String, String>)bridgeData.getParams();
							if(params == null || params.isEmpty()){
								return;
							}
							Intent intent2 = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
							intent2.putExtra("templateCode",params.get("helpCode"));
							intent2.putExtra("messageType", "21");
							intent2.putExtra("title", "使用指南");
							mContext.startActivity(intent2);
						} else if ("7".equals(bridgeData.getType())){//配置组织envpath/componentMobile/index.html#/joinenterprise
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("showNativeActionbar", "0");//默认隐藏
							intent.putExtra("tokenFlag", "0");//默认不加token
							String loadUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise");
							LinkedMap params = new LinkedMap();
							intent.putExtra("params", new Gson().toJson(params));//添加参数字段
							intent.putExtra("url", loadUrl);
							mContext.startActivity(intent);
						} else if ("8".equals(bridgeData.getType())){//创建企业
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							String loadUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/createenterprise");
							if (!StringUtils.isBlank(loadUrl)) {
								intent.putExtra("url", loadUrl);
								intent.putExtra("showNativeActionbar", "0");//默认隐藏
								intent.putExtra("tokenFlag", "0");//默认不加token
								mContext.startActivity(intent);
							}
						} else if ("9".equals(bridgeData.getType())){//跳注册页面
							Intent intent = StartActivityTools.getActivityIntent(mContext, "RegistUserActivity");
							mContext.startActivity(intent);
						} else if("10".equals(bridgeData.getType())){
							Map<String, String> params = (Map<String, String>)bridgeData.getParams();
							if(params == null || params.isEmpty()){
								return;
							}
							Intent intent2 = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
							intent2.putExtra("templateCode",params.get("helpCode"));
							intent2.putExtra("messageType", "21");
							intent2.putExtra("title", "使用指南");
							mContext.startActivity(intent2);
						} else if ("11".equals(bridgeData.getType())) { //页面跳转, 根据参数url进行跳转
							// Opens params.url with the native bar shown and the token flag set. A
							// missing url key passes null as the url extra.
							Map<String, String> params = (Map<String, String>)bridgeData.getParams();
							if(params == null || params.isEmpty()){
								return;
							}
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("url", params.get("url"));
							intent.putExtra("showNativeActionbar", "1");
							intent.putExtra("tokenFlag", "1");
							intent.putExtra("setNativeTitle",true);
							mContext.startActivity(intent);
						}else if ("12".equals(bridgeData.getType())){ //业务跳转
							Map<String, String> params = (Map<String, String>)bridgeData.getParams();
							try {
								// Fills a MyBusinessEntity from the params map. An exception here
								// or in the identity branch below shows the not-open toast.
								MyBusinessEntity business = MapUtil.convertMapToObj(params,MyBusinessEntity.class);
								if(business != null){
									if(!StringUtils.isBlank(business.getIdentityId())){
										String currrentId = user.getMyCurrentIdentity();
										// The current identity id is dereferenced directly. A user
										// without one throws NullPointerException, which the catch
										// turns into the toast.
										if(currrentId.equals(business.getIdentityId())){ //同一个身份内直接跳转
											openBusinessUi(business);
										} else {
											// When the identity differs, it is switched first and
											// the business opens from the switch callback.
											getSwitchIdentityInfo(business);
										}
									} else {
										openBusinessUi(business);
									}
								}
							}catch(Exception e){
								ToastUtil.showToast(mContext,"功能暂未开放");
							}
						}
					}
				} else if("setExpandStyle".equals(processName)){
					if (registerListener != null) {
						registerListener.callBack(processName, bridgeData);
					}
				}
			}
		});
	}

	/**
	 * Compares canonical paths, which resolves .. and symbolic links, and returns false if
	 * canonicalisation fails.
	 */
	private boolean isInsideFolder(String baseDir, String targetPath) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(targetPath).getCanonicalPath();
			// Requiring a separator after the base rejects the base itself and sibling folders
			// that share its prefix. With base /s/download, /s/download/a passes but
			// /s/downloads/a fails.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Asks UserInfoUtils to switch to the business's identity. openBusinessUi runs when the
	 * listener fires, whatever response object it receives.
	 */
	private void getSwitchIdentityInfo(final MyBusinessEntity business){
		UserInfoUtils.getSwitchIdentityInfo(business.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
			@Override
			public void infoUtilsListener(Object responseObject) {
				openBusinessUi(business);
			}
		});
	}

	/**
	 * componentType "5" resolves the app through the market API, "3" opens a board, and "4" opens
	 * a flow page. Any other type asks the component API.
	 */
	private void openBusinessUi(MyBusinessEntity component){
		final String componentSkipMobile = component.getComponentSkipMobile();
		final String componentSkipArgs = component.getComponentSkipArgs();
		try{
			// Both JSON strings are parsed before branching, so malformed skip JSON ends in the
			// catch toast before any screen opens.
			JSONObject params = null;
			if(!StringUtils.isBlank(componentSkipArgs)){
				params = new JSONObject(componentSkipArgs);
			}
			JSONObject mobileMap = null;
			if(!StringUtils.isBlank(componentSkipMobile)){
				mobileMap = new JSONObject(componentSkipMobile);
			}
			if("5".equals(component.getComponentType())){
				getAppDetailInfoByMarket(component);
			} else if("3".equals(component.getComponentType())){//board
				Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardDetailActivity");
				ExtraDataUtil.getInstance().put("BoardDetailActivity", "boardId", component.getComponentId());
				// The board id and an empty baseUrl are passed through ExtraDataUtil under the
				// BoardDetailActivity key.
				ExtraDataUtil.getInstance().put("BoardDetailActivity", "baseUrl", "");
				mContext.startActivity(intent);
			} else if("4".equals(component.getComponentType())){
				Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
				intent.putExtra("showNativeActionbar", "0");//默认隐藏
				String textPath = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/businesssFlowLogicView/mobile/");
				if(!StringUtils.isBlank(textPath)){
					// The component id is appended to the flow route. For example, id 42 ends the
					// url in .../mobile/42. Without the local bundle, only a toast is shown.
					intent.putExtra("url", textPath+ component.getComponentId());
					mContext.startActivity(intent);
				} else {
					ToastUtil.showToast(mContext,"功能暂未开放");
				}
			} else {
				//调用接口获得数据
				getComponentInfo(component);
			}
		}catch(Exception e){
			ToastUtil.showToast(mContext,"功能暂未开放");
		}
	}

	/**
	 * 反向注册js
	 *
	 * @param processName
	 */
	public void unRegisterHandler(String processName) {
		// Removes the JS-callable handler registered under this name from the web view.
		webView.unregisterHandler(processName);
	}

	/**
	 * 给js 发送数据
	 *
	 */
	public void sendToJs(String data) {
		// Before any bridge call there is no callback, so the data is dropped.
		if (mFunction != null) {
			mFunction.onCallBack(data);
		}
	}

	public void setRegisterListener(RegisterListener registerListener) {
		this.registerListener = registerListener;
	}

	/**
	 * Posts orderId and paymentType as JSON to the pay API on the user's gateway. The returned
	 * order string is then handed to WeChat for "1" or Alipay for "2".
	 */
	private void getOrderInfoPay(final String orderId, final String paymentType) {
		Map<String, String> header = CommonApplication.getAppImp().getHeader();
		Map<String, String> params = new LinkedMap();
		params.put("orderId", orderId);
		params.put("paymentType", paymentType);
		JSONObject jsonObject = new JSONObject(params);
		PayRequestApi.getPayOrderInfo(new ConfigServer() {
			@Override
			public String getServerUrl() {
				return user.getBusinessGatewayUrl();
			}
		}, header, jsonObject, new RequestListener<BaseResponse<String, String>>() {
			@Override
			public void requestCallBack(BaseResponse<String, String> info) {
				// An invalid response, blank data, or a payment type other than "1" or "2" ends
				// silently with no toast or event.
				if (info != null && info.isVaild()) {
					String orderStr = info.getData();
					if(!StringUtils.isBlank(orderStr)){
						if("1".equals(paymentType)){//微信
							try {
								// The order string is JSON whose keys map onto PayReq fields.
								// optString yields an empty string for any missing key instead of
								// throwing.
								JSONObject jsonObject = new JSONObject(orderStr);
								PayReq req = new PayReq();
								req.appId = jsonObject.optString("appid");
								req.partnerId = jsonObject.optString("partnerid");
								req.prepayId = jsonObject.optString("prepayid");
								req.packageValue = jsonObject.optString("package");
								req.nonceStr = jsonObject.optString("noncestr");
								req.timeStamp = jsonObject.optString("timestamp");
								req.sign = jsonObject.optString("sign");
								// The request goes to the WeChat API object held by WXApiUtils for
								// this context. The payment result is not handled here.
								WXApiUtils.getInstance(mContext).getWXapi().sendReq(req);
							} catch (Exception e) {
								ToastUtil.showToast(mContext, "支付失败");
								// A parse failure shows the failure toast and still posts
								// html_submit_after_update, so the page is notified either way.
								EventBus.getDefault().post(new EventBusObject("html_submit_after_update"));
							}
						} else if("2".equals(paymentType)){
							//支付宝相关处理
							payV2(orderStr);
						}
					}
				}
			}
		});
	}

	/**
	 * 支付宝支付
	 */
	private void payV2(final String orderInfo) {
		// PayTask.payV2 blocks until the user finishes, so it runs in doInBackground. The true
		// argument asks the SDK to show its loading indicator.
		AsyncTask<Void, Void, Map<String,String>> task = new AsyncTask<Void, Void, Map<String, String>>() {
			@Override
			protected Map<String, String> doInBackground(Void... voids) {
				PayTask aliPay = new PayTask((Activity)mContext);
				Map<String, String> result = aliPay.payV2(orderInfo, true);
				return result;
			}

			@Override
			protected void onPostExecute(Map<String, String> stringStringMap) {
				super.onPostExecute(stringStringMap);
				// The result map is only logged. The page is notified through
				// html_submit_after_update whether payment succeeded or failed.
				LogUtils.paintE(true, "msp=" + stringStringMap.toString(), this);
				//交易失败，或者成功，通知H5
				EventBus.getDefault().post(new EventBusObject("html_submit_after_update"));
			}
		};
		// Runs on the thread pool, so payment does not wait behind other tasks on a serial
		// executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 获得应用详情
	 */

	private void getAppDetailInfoByMarket(final MyBusinessEntity component) {
		// Requests market app details by componentId on the user's gateway and opens the app
		// according to applicationOpenType.
		Map<String, String> header = CommonApplication.getAppImp().getHeader();
		Map<String, String> params = new LinkedMap();
		params.put("marketApplicationId", component.getComponentId());
		params.put("deviceType", "3");
		ApplicationRequestApi.getAppDetailInfoByMarket(new ConfigServer() {
			@Override
			public String getServerUrl() {
				return user.getBusinessGatewayUrl();
			}
		}, header, params, new RequestListener<AppInfoResponse>() {
			@Override
			public void requestCallBack(AppInfoResponse infoResponse) {
				if (infoResponse != null) {
					if (infoResponse.isVaild()) {
						AppInfoEntity appInfo = infoResponse.getData();
						if (appInfo != null) {
							//判断本地应用还是H5应用
							if ("2001".equals(appInfo.getApplicationOpenType())) {//本地应用
								// A route name of attendance or "5" opens attendance, and board or
								// "0" opens the board main screen. Other names are handled as H5
								// entry URLs.
								if ("attendance".equals(appInfo.getApplicationRouteName()) || "5".equals(appInfo.getApplicationRouteName())) {
									//考勤模块
									StartActivityTools.startActivity(mContext,"KaoQinHostActivity");
								} else if("board".equals(appInfo.getApplicationRouteName()) || "0".equals(appInfo.getApplicationRouteName())){
									Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
									intent.putExtra("actionBarStyle", "1");
									mContext.startActivity(intent);
								} else {
									//本地应用是H5地址
									if (StringUtils.isValidUrl(appInfo.getApplicationEntryUrl())) {
										// The module_type property from the config file selects
										// the routing. module_cold sends route names 20001 and
										// 20002 to ColdChainDetailActivity and everything else to
										// the plain web view.
										String filePath = PropertiesUtil.readData(mContext, "module_type", BaseApplication.config_file_path);
										if ("module_cold".equals(filePath)) {
											if ("20001".equals(appInfo.getApplicationRouteName())) {
												Intent intent = StartActivityTools.getActivityIntent(mContext,"ColdChainDetailActivity");
                                                intent.putExtra("webUrl", appInfo.getApplicationEntryUrl());
                                                mContext.startActivity(intent);
											} else if ("20002".equals(appInfo.getApplicationRouteName())) {
												Intent intent = StartActivityTools.getActivityIntent(mContext,"ColdChainDetailActivity");
                                                intent.putExtra("webUrl", appInfo.getApplicationEntryUrl());
                                                mContext.startActivity(intent);
											} else {
												Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                                intent.putExtra("showNativeActionbar", "0");//默认隐藏
                                                intent.putExtra("url", appInfo.getApplicationEntryUrl());
                                                mContext.startActivity(intent);
											}
										} else {
											String urlStr = appInfo.getApplicationEntryUrl();
											//替换成h5的url
											String h5Url = H5ViewUtils.getH5LocalUrl(appInfo.getApplicationH5LocalKey(), appInfo.getApplicationH5LocalUrl());
											// A local H5 bundle path wins over the entry URL when
											// it resolves. Otherwise the entry URL is loaded.
											urlStr = StringUtils.isBlank(h5Url) ? urlStr : h5Url;
											Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
											intent.putExtra("showNativeActionbar", "0");//默认隐藏
											intent.putExtra("url", urlStr);
											mContext.startActivity(intent);
										}
									} else {
										ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
									}
								}
							} else if("2002".equals(appInfo.getApplicationOpenType())){
								String wxAppId = appInfo.getApplicationEntryUrl();
								if(wxAppId != null){
									// Replaces #{token} with the URL-encoded token. For example,
									// ...?t=#{token} with the token a b becomes ?t=a%20b.
									wxAppId = wxAppId.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getToken()));
								}
								if(!StringUtils.isBlank(wxAppId)){
									Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
									intent.putExtra("showNativeActionbar", "1");
									intent.putExtra("tokenFlag", "1");
									intent.putExtra("supportZoom", true);//支持放大缩小
									intent.putExtra("setNativeTitle", true);
									intent.putExtra("url", wxAppId);
									mContext.startActivity(intent);
								}
							} else if("2003".equals(appInfo.getApplicationOpenType())){//跳转h5在线地址
								String urlStr = appInfo.getApplicationEntryUrl();
								if(!StringUtils.isBlank(urlStr)){
									Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
									intent.putExtra("showNativeActionbar", "1");
									intent.putExtra("tokenFlag", "1");
									intent.putExtra("supportZoom", true);//支持放大缩小
									intent.putExtra("setNativeTitle", true);
									intent.putExtra("url", urlStr);
									mContext.startActivity(intent);
								}
							} else if("2004".equals(appInfo.getApplicationOpenType())){//跳转的本地webView，替换token
								String urlStr = appInfo.getApplicationEntryUrl();
								String h5Url = H5ViewUtils.getH5LocalUrl(appInfo.getApplicationH5LocalKey(), appInfo.getApplicationH5LocalUrl());
								urlStr = StringUtils.isBlank(h5Url) ? urlStr : h5Url;
								// Token substitution happens after choosing between the local and
								// remote URL, so whichever one is chosen receives the token.
								urlStr = urlStr.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getToken()));
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("showNativeActionbar", "0");//默认隐藏
								intent.putExtra("url", urlStr);
                                intent.putExtra("tokenFlag", "1");
                                mContext.startActivity(intent);
                            } else if("2005".equals(appInfo.getApplicationOpenType())){//跳转的本地webView，优先使用本地地址
								String urlStr = appInfo.getApplicationEntryUrl();
								String h5Url = H5ViewUtils.getH5LocalUrl(appInfo.getApplicationH5LocalKey(), appInfo.getApplicationH5LocalUrl());
								urlStr = StringUtils.isBlank(h5Url) ? urlStr : h5Url;
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("showNativeActionbar", "0");//默认隐藏
								intent.putExtra("url", urlStr);
                                intent.putExtra("tokenFlag", "1");
                                mContext.startActivity(intent);
                            }
						}
					}
				}
			}
		});
	}

	/**
	 * 获得组件信息
	 *
	 * @param component
	 */
	private void getComponentInfo(final MyBusinessEntity component) {
		// Requests component details by id. The result's componentSkipMobile JSON then decides
		// between an H5 load and a native screen.
		Map<String, String> header = CommonApplication.getAppImp().getHeader();
		Map<String, String> params = new LinkedMap();
		params.put("componentId", component.getComponentId());
		ApplicationRequestApi.getComponentInfo(new ConfigServer() {
			@Override
			public String getServerUrl() {
				return user.getBusinessGatewayUrl();
			}
		}, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
			@Override
			public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
				if (response != null) {
					if (response.isVaild()) {
						Map<String, String> infoMap = response.getData();
						if (infoMap != null && !infoMap.isEmpty()) {
							MyBusinessEntity modelInfo = MapUtil.convertMapToObj(infoMap, MyBusinessEntity.class);
							if(modelInfo != null){
								String componentSkipMobile = modelInfo.getComponentSkipMobile();
								String componentSkipArgs = modelInfo.getComponentSkipArgs();
								try {
									JSONObject params = null;
									if(!StringUtils.isBlank(componentSkipArgs)){
										params = new JSONObject(componentSkipArgs);
									}
									JSONObject mobileMap = null;
									if(!StringUtils.isBlank(componentSkipMobile)){
										mobileMap = new JSONObject(componentSkipMobile);
									}
									if(mobileMap != null){
										// loadType "1" loads the component as web content and "2"
										// opens a native screen. Any other value, or missing
										// mobile JSON, shows the not-open toast.
										if("1".equals(mobileMap.optString("loadType"))){//H5加载
											// A bridge of qrcode opens the scanner with the
											// component serialized as jsonData. halfLayerFlag
											// selects the result layout.
											if("qrcode".equals(mobileMap.optString("bridge"))){
												Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
												intent.putExtra("jsonData",new Gson().toJson(modelInfo));
												intent.putExtra("targetViewType","show_business");
												intent.putExtra("resultUiType",mobileMap.optString("halfLayerFlag"));
												mContext.startActivity(intent);
											} else {
												Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
												AppEntity app = new AppEntity();
												app.setApplicationName(modelInfo.getComponentName());
												app.setApplicationIcon(modelInfo.getComponentIcon());//展示图片用
												intent.putExtra("appEntity", app);
												intent.putExtra("showNativeActionbar", "0");//默认隐藏
												// A tokenFlag of "0" in the mobile config sets the
												// extra tokenFlag to "1". Any other value adds no
												// tokenFlag extra at all.
												if("0".equals(mobileMap.optString("tokenFlag"))){
													intent.putExtra("tokenFlag","1");
												}
												String localPath = H5ViewUtils.getH5LocalUrl(mobileMap.optString("h5LocalKey"), mobileMap.optString("h5LocalUrl"));
												if(!StringUtils.isBlank(localPath)){
													intent.putExtra("url", localPath);
												} else {
													// getString throws when loadPath is absent. The
													// catch then shows the not-open toast instead of
													// opening a blank page.
													intent.putExtra("url", mobileMap.getString("loadPath"));//若没有找到本地路径，则加载线上路径
												}

												mContext.startActivity(intent);
											}
										} else if ("2".equals(mobileMap.optString("loadType"))){//手机原生加载
											if("5".equals(mobileMap.optString("loadPath"))){//5考勤打卡
												StartActivityTools.startActivity(mContext,"KaoQinHostActivity");
											} else if("0".equals(mobileMap.optString("loadPath"))){//工作台
												Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
												intent.putExtra("actionBarStyle", "1");
												mContext.startActivity(intent);
											} else if("addressBook".equals(mobileMap.optString("loadPath"))){//通讯录
												// The address book needs addressApi in the skip
												// args. A missing value or missing args shows the
												// toast.
												if(params != null){
													String apiUrl = params.optString("addressApi");
													if(!StringUtils.isBlank(apiUrl)){
                                                        Intent intent = StartActivityTools.getActivityIntent(mContext,"ShequContactListActivity");
                                                        intent.putExtra("api_url", apiUrl);
                                                        mContext.startActivity(intent);
                                                    } else {
                                                        ToastUtil.showToast(mContext, "功能暂未开放");
                                                    }
												} else {
                                                    ToastUtil.showToast(mContext, "功能暂未开放");
                                                }
											} else if("MyUndoTask".equals(mobileMap.optString("loadPath"))){//我发布/审核任务
												StartActivityTools.startActivity(mContext,"MyCenterTaskByCompanyActivity");
											} else if("MyBoard".equals(mobileMap.optString("loadPath"))){//我的看板
												StartActivityTools.startActivity(mContext,"MyCenterBoardByCompanyActivity");
											} else if("MyEnterprise".equals(mobileMap.optString("loadPath"))){//企业员工／客户（企业维度
												ExtraDataUtil.getInstance().put("MyCenterCompanyByCompanyActivity","category",mobileMap.optString("category"));
												ExtraDataUtil.getInstance().put("MyCenterCompanyByCompanyActivity","actionbarTitle",component.getComponentName());
												StartActivityTools.startActivity(mContext,"MyCenterCompanyByCompanyActivity");
											} else if("CustomService".equals(mobileMap.optString("loadPath"))){//客户服务视图
												StartActivityTools.startActivity(mContext,"CompanySearchByKeyWordActivity");
											} else if("companySearch".equals(mobileMap.optString("loadPath"))){//搜索
												ExtraDataUtil.getInstance().put("CompanySearchResultActivity","searchCompanyKeyWord",component.getKeyWord());
												StartActivityTools.startActivity(mContext,"CompanySearchResultActivity");
											} else if("sysSetting".equals(mobileMap.optString("loadPath"))){//系统设置
												StartActivityTools.startActivity(mContext,"SettingActiviy");
											} else if("mySetting".equals(mobileMap.optString("loadPath"))){//个人信息
												StartActivityTools.startActivity(mContext,"MySettingActivity");
											} else if("invitation".equals(mobileMap.optString("loadPath"))){//邀请成员
												// The company record key is the user's enterprise id
												// concatenated with the user id. If no record is
												// found, nothing opens.
												CompanyEntity currentEntity = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(),CompanyEntity.class).getCompany(user.getEnterpriseId() + user.getUserId());
												if(currentEntity != null){
													Map<String,String> shareMap = new LinkedMap();
													shareMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
													shareMap.put("userId", user.getUserId());
													shareMap.put("realName", user.getUserRealName());
													shareMap.put("gatewayUrl", user.getBusinessGatewayUrl());
													shareMap.put("enterpriseId", currentEntity.getEnterpriseId());
													shareMap.put("enterpriseName", currentEntity.getEnterpriseName());
													shareMap.put("organId", currentEntity.getEnterpriseId());
													shareMap.put("organName", currentEntity.getEnterpriseName());
													//弹出页面
													Intent intent = StartActivityTools.getActivityIntent(mContext, "InvitationShareActivity");
													intent.putExtra("shareMap",(Serializable)shareMap);
													mContext.startActivity(intent);
												}
											} else if("createJoinCompany".equals(mobileMap.optString("loadPath"))){//创建／加入企业
												StartActivityTools.startActivity(mContext,"NoCompanyActivity");
											} else if("taskCenter".equals(mobileMap.optString("loadPath"))){//任务中心
												StartActivityTools.startActivity(mContext,"CompassMainActivity");
											}else if("myApplication".equals(mobileMap.optString("loadPath"))){//我的应用
												Intent intent = StartActivityTools.getActivityIntent(mContext, "MyAppListActivity");
												intent.putExtra("actionBarStyle", "1");
												mContext.startActivity(intent);
											}
											else if ("goCurrentOrganList".equals(mobileMap.optString("loadPath"))){//当前登录企业信息
												Intent intent = StartActivityTools.getActivityIntent(mContext, "OrganListActivity");
												CompanyEntity companyEntity = user.getCurrentCompany();
												// Without a current company no intent is started,
												// even though one was built.
												if(companyEntity != null){
													intent.putExtra("company", companyEntity);
													intent.putExtra("from", "company_contact");
													mContext.startActivity(intent);
												}
											} else{
												ToastUtil.showToast(mContext, "功能暂未开放");
											}
										} else {
                                            ToastUtil.showToast(mContext, "功能暂未开放");
                                        }
									} else {
                                        ToastUtil.showToast(mContext, "功能暂未开放");
                                    }
								}catch(Exception e){
                                    ToastUtil.showToast(mContext, "功能暂未开放");
                                }
							} else {
                                ToastUtil.showToast(mContext, "功能暂未开放");
                            }
						} else {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                        }
					} else {
                        ToastUtil.showToast(mContext, "功能暂未开放");
                    }
				} else {
                    ToastUtil.showToast(mContext, "功能暂未开放");
                }
			}
		});
	}

	/**
	 * 根据id判断用户还是身份id
	 */
	private Map<String,String> getUserInfoById(final String type,final String id){
		// Blocks the calling thread until UserInfoUtils invokes the listener once. If the listener
		// is never invoked, the thread waits indefinitely. A type other than normal or identity
		// returns an empty map at once.
		final CountDownLatch latch = new CountDownLatch(1);
		final Map<String,String> userInfoMap = new LinkedMap();
		if("normal".equals(type)){
			UserInfoUtils.getUserInfoByUserId(id, new UserInfoUtils.UserInfoUtilsListener() {
				@Override
				public void infoUtilsListener(Object responseObject) {
					DbUser dbUser = (DbUser)responseObject;
					if(dbUser != null){
						// Fields are filled only when a user comes back. A null user leaves the
						// map empty but still counts down, so the wait ends.
						userInfoMap.put("userName",dbUser.getUserRealName());/**真实姓名 */
						userInfoMap.put("userPhoto",dbUser.getUserAvator());/**头像*/
						userInfoMap.put("userId",dbUser.getUserId());/**用户id */
					}
					latch.countDown();
				}
			});
			try {
				/**进入等待状态*/
				latch.await();
			} catch (InterruptedException e) {
				// On interrupt, the stack trace is printed and whatever the map holds so far is
				// returned.
				e.printStackTrace();
			}
		} else if("identity".equals(type)){
			UserInfoUtils.getUserInfoByIdentityId(id, new UserInfoUtils.UserInfoUtilsListener() {
				@Override
				public void infoUtilsListener(Object responseObject) {
					DbUser dbUser = (DbUser)responseObject;
					if(dbUser != null){
						userInfoMap.put("userName",dbUser.getUserRealName());/**真实姓名 */
						userInfoMap.put("userPhoto",dbUser.getUserAvator());/**头像*/
						userInfoMap.put("userId",dbUser.getUserId());/**用户id */
						// Identity lookups also record the queried id, so the result carries both
						// the user id and the identity id.
						userInfoMap.put("identityId",id);/**身份id */
					}
					latch.countDown();
				}
			});
			/**进入等待状态*/
			try {
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		return userInfoMap;
	}

	/**人员选择*/
	private void toPickUserList(final BridgeDataEntity bridgeData){
		// Resolves each preselected id in the background, then opens the organisation or user
		// picker with the id-to-info map. For example, ids [a, b] produce {a: {...}, b: {...}} in
		// list order.
		AsyncTask<Void, Void, Map<String, Map>> task = new AsyncTask<Void, Void, Map<String, Map>>() {
			@Override
			protected Map<String, Map> doInBackground(Void... voids) {
				Map<String,Map> selectMap = new LinkedMap();
				// A null or empty selection list yields an empty map, and the picker still opens.
				// Each id waits on its own latch, so lookups run one after another.
				if(bridgeData.getSelectList() != null && bridgeData.getSelectList().size() > 0){

					for(String id:bridgeData.getSelectList()){
						if("1".equals(bridgeData.getType())){//组织回填默认身份id

							// Organisation mode passes an empty type, so each id maps to an empty
							// info map without a lookup.
							selectMap.put(id,getUserInfoById("",id));
						} else {
							if("1".equals(bridgeData.getFromUserIdFlag())){
								selectMap.put(id,getUserInfoById("normal",id));
							} else {
								selectMap.put(id,getUserInfoById("identity",id));
							}
						}
					}
				}
				return selectMap;
			}

			@Override
			protected void onPostExecute(Map<String, Map> stringMapMap) {
				super.onPostExecute(stringMapMap);
				// type "1" opens the organisation picker. Otherwise fromUserIdFlag "1" selects
				// user-id mode and anything else identity mode. The two user-picker intents differ
				// only in operType and bussinessType.
				if("1".equals(bridgeData.getType())){//组织回填默认身份id
					Intent intent = StartActivityTools.getActivityIntent(mContext,"PickOrganFromCompanyActivity");
					intent.putExtra("singleSelect", "1".equals(bridgeData.getSingleFlag()));//单选
					intent.putExtra("clearFlag", false);//清除数据
					intent.putExtra("selectedEditFlag",true);//已选人员可删除
					intent.putExtra("organType", bridgeData.getOrganType());
					// The selection travels as a Serializable extra, and LinkedMap keeps the
					// preselected ids in order.
					intent.putExtra("selectedList",(Serializable)stringMapMap);
					mContext.startActivity(intent);
				} else {
					if("1".equals(bridgeData.getFromUserIdFlag())){//人员选择默认userid
						Intent intent = StartActivityTools.getActivityIntent(mContext,"PickUserListActivity");
						intent.putExtra("clearFlag", false);//清除数据
						intent.putExtra("selectedEditFlag",true);//已选人员可删除
						intent.putExtra("operType","normal");/**操作类型，支持选择联系人还是身份*/
						intent.putExtra("bussinessType", "beiwanglu_add_user");//选择来源临时业务类型
						intent.putExtra("organType", bridgeData.getOrganType());
						intent.putExtra("singleSelect", "1".equals(bridgeData.getSingleFlag()));//单选
						intent.putExtra("selectedList",(Serializable)stringMapMap);
						mContext.startActivity(intent);
					} else{//人员选择默认identity
						Intent intent = StartActivityTools.getActivityIntent(mContext,"PickUserListActivity");
						intent.putExtra("clearFlag", false);//清除数据
						intent.putExtra("selectedEditFlag",true);//已选人员可删除
						intent.putExtra("operType","identity");/**操作类型，支持选择联系人还是身份*/
						intent.putExtra("bussinessType", "business_add_user");//选择来源业务类型
						intent.putExtra("organType", bridgeData.getOrganType());
						intent.putExtra("singleSelect", "1".equals(bridgeData.getSingleFlag()));//单选
						intent.putExtra("selectedList",(Serializable)stringMapMap);
						mContext.startActivity(intent);
					}
				}
			}
		};
		// Runs on the thread pool, because each lookup blocks on its latch.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
