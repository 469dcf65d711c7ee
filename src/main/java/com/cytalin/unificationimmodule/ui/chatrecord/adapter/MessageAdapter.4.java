package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.RowReceivedFileBinding;
import com.cytalin.unificationimmodule.databinding.RowSentFileBinding;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

	private int rawX, rawY;
	private String messageGatewayUrl, sessionType;
	private DbUser user;
	private Map<String, String> singleMap = new LinkedMap();// 文件上传中缓存

	private String getDownloadTargetPath(String fileName) {
		String name = fileName == null ? null : new File(fileName).getName();
		if (".".equals(name) || "..".equals(name)) {
			name = "_" + name;
		}
		return FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, name);
	}

	private View handleFileMessageReceived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
		final RowReceivedFileBinding holder;
		View view;
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_file, parent, false);
			view = holder.getRoot();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RowReceivedFileBinding) view.getTag();
		}
		//初始化数据
		setCommonData(message, holder.tvUserid, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp,holder.ivSelected,position);
		//集团才显示当前工作公司名称
		if ("2".equals(sessionType)) {
			holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
			holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
		} else {
			holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
		}

		String messageContent = message.getMessageContent();
		final String localFileExtra = message.getLocalFileExtra();
		try {
			final Map map = new Gson().fromJson(messageContent, Map.class);
			final Map localmap = new Gson().fromJson(localFileExtra, Map.class);

			holder.tvFileName.setText((String) map.get("fileName"));

			double fileSize = 0.0;
			try {
				fileSize = Double.parseDouble(map.get("fileSize") + "");
			} catch (Exception e) {
			}
			long fileSizeLong = 0l;
			try {
				fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
			} catch (Exception e) {
			}
			String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
			if (fileSizeLong > 0) {
				holder.tvFileSize.setText(fileSizeStr);
				holder.tvFileSize.setVisibility(View.VISIBLE);
			} else {
				holder.tvFileSize.setVisibility(View.GONE);
			}
			//发送长按监听事件
			holder.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					List<FunctionItem> functionItemList = new ArrayList<>();

					functionItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));

					functionItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
					functionItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
					functionItemList.add(new FunctionItem(R.drawable.opt_download, "下载", 9));
					if (user.getUserId().equals(message.getFromObjectId()) && (CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
							- CalendarUtil.stringToDateTime(message.getSendTime()).getTime()) / 1000 / 60 < 2) {
						//只有自己发送的消息才能撤回，判断发送时间
						functionItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
					}
					//构建长按菜单弹出
					QPopuWindow.getInstance(mContext).builder
							.bindView(view, position)//绑定该视图
							.setPopupItemList(functionItemList)//设置弹出菜单数据
							.setPointers(rawX , rawY)//设置弹出位置
							.setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
								@Override
								public void onPopuListItemClick(View convertView, int groupPosition, int childPosition, FunctionItem functionItem) {
									// 这里处理每个item的点击事件
									int type = functionItem.getType();
									if (2 == type) {
										goForwardMessageIntent(message);
									} else if (6 == type) {
										deleteMessage(message);
									} else if (7 == type) {
										chehuiMessage(message);
									} else if (8 == type) {
										EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
									} else if (9 == type) {
										String fileName = (String) map.get("fileName");
										String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
										String targetFilePath = getDownloadTargetPath(fileName);
										FileDownloader.getImpl().create(fileUrl)
												.setPath(targetFilePath)
												.setListener(new FileDownloadListener() {
													@Override
													protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
													}

													@Override
													protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
													}

													@Override
													protected void completed(BaseDownloadTask task) {
														Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
														intent.setType("*/*");
														intent.addCategory(Intent.CATEGORY_OPENABLE);
														mContext.startActivity(intent);

													}

													@Override
													protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
													}

													@Override
													protected void error(BaseDownloadTask task, Throwable e) {

														ToastUtil.showToast(mContext, "下载失败");

													}

													@Override
													protected void warn(BaseDownloadTask task) {
													}
												}).start();
									}
								}
							})
							//弹出菜单
							.show();
					return true;
				}
			});
			//发送点击监听事件
			holder.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String fileName = (String) map.get("fileName");
					String fileType = FileUtils.getFileSuffix(fileName);
					if ("1".equals(fileType)) {
						// 图片
						List<FileEntity> fileList = new ArrayList<>();
						FileEntity fileEntity = new FileEntity();
						if ("1".equals(message.getSendStatus())) {// 发送成功才去服务端读取图片，否则读取本地图片
							String fileUrl = ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));

							fileEntity.setShowPath(fileUrl);
						} else {
							String path = "file:/" + localmap.get("localPath");
							fileEntity.setShowPath(path);
						}
						fileList.add(fileEntity);
						new PictureShowDialog(mContext, fileList, false, 0).tipShow();
					} else if ("2".equals(fileType)) {
						// 文档
						String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
						Intent it = StartActivityTools.getActivityIntent(mContext, "ReadFileActivity");
						it.putExtra("url", fileUrl);
						it.putExtra("fileName", fileName);
						mContext.startActivity(it);

					} else {
						// 其他文件，下载后打开
						String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
						String targetFilePath = getDownloadTargetPath(fileName);
						FileDownloader.getImpl().create(fileUrl)
								.setPath(targetFilePath)
								.setListener(new FileDownloadListener() {
									@Override
									protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
									}

									@Override
									protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
									}

									@Override
									protected void completed(BaseDownloadTask task) {
										Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
										intent.setType("*/*");
										intent.addCategory(Intent.CATEGORY_OPENABLE);
										mContext.startActivity(intent);

									}

									@Override
									protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
									}

									@Override
									protected void error(BaseDownloadTask task, Throwable e) {

										ToastUtil.showToast(mContext, "下载失败");

									}

									@Override
									protected void warn(BaseDownloadTask task) {
									}
								}).start();
					}

				}
			}, null));
		} catch (Exception e) {

		}
		return view;
	}

	private View handleFileMessageSent(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
		final RowSentFileBinding holder;
		View view;
		if (convertView == null) {
			holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_file, parent, false);
			view = holder.getRoot();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RowSentFileBinding) view.getTag();
		}
		//初始化数据
		setCommonData(message, null, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp,holder.ivSelected, position);
		//集团才显示当前工作公司名称
		if ("2".equals(sessionType)) {
			holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
			holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
		} else {
			holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
		}

		String messageContent = message.getMessageContent();// 文件的相关信息
		final String localFileExtra = message.getLocalFileExtra();// 本地文件信息
		final Map map = new Gson().fromJson(messageContent, Map.class);
		final Map localmap = new Gson().fromJson(localFileExtra, Map.class);
		if (user.getUserId().equals(message.getFromObjectId())) {// 自己发出的
			if ("0".equals(message.getSendStatus())) {
				// 正在发送
				holder.ivSending.setVisibility(View.VISIBLE);
				holder.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
				holder.tvFileName.setText((String) localmap.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
				// 尚未开始上传的消息才执行文件上传
				if (!singleMap.containsKey(message.getMessageId())) {
					uploadFile(message, localmap, false);
					singleMap.put(message.getMessageId(), "");
				}
			} else if ("-1".equals(message.getSendStatus())) {
				// 发送失败
				holder.ivSending.setVisibility(View.VISIBLE);
				holder.ivSending.setImageResource(R.drawable.msg_resend);
				holder.tvFileName.setText((String) localmap.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
			} else if ("1".equals(message.getSendStatus())) {
				// 发送成功
				holder.ivSending.setVisibility(View.GONE);
				holder.tvFileName.setText((String) map.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
			} else {
				// 其他情况，先当作发送成功
				holder.ivSending.setVisibility(View.GONE);
				holder.tvFileName.setText((String) map.get("fileName"));
				double fileSize = 0.0;
				try {
					fileSize = Double.parseDouble(map.get("fileSize") + "");
				} catch (Exception e) {
				}
				long fileSizeLong = 0l;
				try {
					fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
				} catch (Exception e) {
				}
				String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
				if (fileSizeLong > 0) {
					holder.tvFileSize.setText(fileSizeStr);
					holder.tvFileSize.setVisibility(View.VISIBLE);
				} else {
					holder.tvFileSize.setVisibility(View.GONE);
				}
			}
			holder.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					message.setSendStatus("0");
					notifyDataSetChanged();
				}
			}, null));
		} else {
			// 别人发送的文件
			holder.tvFileName.setText((String) map.get("fileName"));
			double fileSize = 0.0;
			try {
				fileSize = Double.parseDouble(map.get("fileSize") + "");
			} catch (Exception e) {
			}
			long fileSizeLong = 0l;
			try {
				fileSizeLong = BigDecimal.valueOf(fileSize).longValue();
			} catch (Exception e) {
			}
			String fileSizeStr = FileUtils.convertFileSize(fileSizeLong);// 格式化文件大小
			if (fileSizeLong > 0) {
				holder.tvFileSize.setText(fileSizeStr);
				holder.tvFileSize.setVisibility(View.VISIBLE);
			} else {
				holder.tvFileSize.setVisibility(View.GONE);
			}

		}
		//发送长按监听事件
		holder.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				List<FunctionItem> functionItemList = new ArrayList<>();

				functionItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));

				functionItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
				functionItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
				functionItemList.add(new FunctionItem(R.drawable.opt_download, "下载", 9));
				if (user.getUserId().equals(message.getFromObjectId()) && (CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
						- CalendarUtil.stringToDateTime(message.getSendTime()).getTime()) / 1000 / 60 < 2) {
					//只有自己发送的消息才能撤回，判断发送时间
					functionItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
				}
				//构建长按菜单弹出
				QPopuWindow.getInstance(mContext).builder
						.bindView(view, position)//绑定该视图
						.setPopupItemList(functionItemList)//设置弹出菜单数据
						.setPointers(rawX , rawY)//设置弹出位置
						.setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
							@Override
							public void onPopuListItemClick(View convertView, int groupPosition, int childPosition, FunctionItem functionItem) {
								// 这里处理每个item的点击事件
								int type = functionItem.getType();
								if (2 == type) {
									goForwardMessageIntent(message);
								} else if (6 == type) {
									deleteMessage(message);
								} else if (7 == type) {
									chehuiMessage(message);
								} else if (8 == type) {
									EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
								} else if (9 == type) {
									String fileName = (String) map.get("fileName");
									String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
									String targetFilePath = getDownloadTargetPath(fileName);
									FileDownloader.getImpl().create(fileUrl)
											.setPath(targetFilePath)
											.setListener(new FileDownloadListener() {
												@Override
												protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
												}

												@Override
												protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
												}

												@Override
												protected void completed(BaseDownloadTask task) {
													Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
													intent.setType("*/*");
													intent.addCategory(Intent.CATEGORY_OPENABLE);
													mContext.startActivity(intent);

												}

												@Override
												protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
												}

												@Override
												protected void error(BaseDownloadTask task, Throwable e) {

													ToastUtil.showToast(mContext, "下载失败");

												}

												@Override
												protected void warn(BaseDownloadTask task) {
												}
											}).start();
								}
							}
						})
						//弹出菜单
						.show();
				return true;
			}
		});
		//发送点击监听事件
		holder.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String fileName = (String) map.get("fileName");
				String fileType = FileUtils.getFileSuffix(fileName);
				if ("1".equals(fileType)) {
					// 图片
					List<FileEntity> fileList = new ArrayList<>();
					FileEntity fileEntity = new FileEntity();
					if ("1".equals(message.getSendStatus())) {// 发送成功才去服务端读取图片，否则读取本地图片
						String fileUrl = ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));

						fileEntity.setShowPath(fileUrl);
					} else {
						String path = "file:/" + localmap.get("localPath");
						fileEntity.setShowPath(path);
					}
					fileList.add(fileEntity);
					new PictureShowDialog(mContext, fileList, false, 0).tipShow();
				} else if ("2".equals(fileType)) {
					// 文档
					String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
					Intent it = StartActivityTools.getActivityIntent(mContext, "ReadFileActivity");
					it.putExtra("url", fileUrl);
					it.putExtra("fileName", fileName);
					mContext.startActivity(it);

				} else {
					// 其他文件，下载后打开
					String fileUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
					String targetFilePath = getDownloadTargetPath(fileName);
					FileDownloader.getImpl().create(fileUrl)
							.setPath(targetFilePath)
							.setListener(new FileDownloadListener() {
								@Override
								protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
								}

								@Override
								protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
								}

								@Override
								protected void completed(BaseDownloadTask task) {
									Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
									intent.setType("*/*");
									intent.addCategory(Intent.CATEGORY_OPENABLE);
									mContext.startActivity(intent);

								}

								@Override
								protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
								}

								@Override
								protected void error(BaseDownloadTask task, Throwable e) {

									ToastUtil.showToast(mContext, "下载失败");

								}

								@Override
								protected void warn(BaseDownloadTask task) {
								}
							}).start();
				}

			}
		}, null));
		return view;
	}

}
