package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedLoginInfoBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRobotBinding;
import com.cytalin.unificationimmodule.databinding.RowSentNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRobotBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceCallBinding;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息界面适配器
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private int rawX;
    private int rawY;
    private String sessionType;
    private String messageGatewayUrl;
    private DbUser user;

    /**
     * 发送方语音通话消息.
     */
    private View handleVoiceCallMessageSent(final ImChatMessageEntity message, final int position,
                                            View view, ViewGroup parent) {
        RowSentVoiceCallBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_voice_call, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentVoiceCallBinding) view.getTag();
        }
        setCommonData(message, null, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, position);
        binding.tvChatcontent.setText(message.getMessageContent());
        return view;
    }

    /**
     * 接收方新闻消息.
     */
    private View handleNewsMessageReceived(final ImChatMessageEntity message, final int position,
                                           View view, ViewGroup parent) {
        RowReceivedNewsBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_news, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedNewsBinding) view.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);
        if (map != null) {
            binding.tvNewsTitle.setText((String) map.get("title"));
            binding.tvNewsDesc.setText((String) map.get("desc"));

            String imGatewayUrl = user.getMessageGatewayUrl();
            if (!StringUtils.isBlank(messageGatewayUrl)) {
                imGatewayUrl = messageGatewayUrl;
            }

            ImageLoader.getInstance().displayImage(
                    ImChatRequestApi.getImgShowUrl(imGatewayUrl, (String) map.get("picture")),
                    binding.ivNewsImg, ImApplication.imgDisplayImgOption);

            binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<FunctionItem> list = new ArrayList<FunctionItem>();
                    list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                    if (user.getUserId().equals(message.getFromObjectId())) {//自己发的消息
                        long diff = CalendarUtil.stringToDateTime(CalendarUtil
                                .getCurrentByString()).getTime()
                                - CalendarUtil.stringToDateTime(
                                message.getSendTime()).getTime();
                        long minutes = diff / (1000 * 60);
                        if (minutes < 2) {//两分钟内，显示撤回功能
                            list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                    }
                    QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                            .setPopupItemList(list).setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                                @Override
                                public void onPopuListItemClick(View anchorView,
                                                                int dataPosition, int position, FunctionItem item) {
                                    int type = item.getType();
                                    if (2 == type) {//转发
                                        goForwardMessageIntent(message);
                                    } else if (6 == type) {//删除
                                        deleteMessage(message);
                                    } else if (7 == type) {//撤回消息
                                        chehuiMessage(message);
                                    } else if (8 == type) {//多选
                                        EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                    }
                                }
                            }).show();
                    return true;
                }
            });

            binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isValidUrl((String) map.get("url"))) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext,
                                "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", (String) map.get("url"));
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", (String) map.get("title"));
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "链接无效");
                    }
                }
            }, null));
        }
        return view;
    }

    /**
     * 发送方新闻消息.
     */
    private View handleNewsMessageSent(final ImChatMessageEntity message, final int position,
                                       View view, ViewGroup parent) {
        RowSentNewsBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_news, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentNewsBinding) view.getTag();
        }
        setCommonData(message, null, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);
        if (map != null) {
            binding.tvNewsTitle.setText((String) map.get("title"));
            binding.tvNewsDesc.setText((String) map.get("desc"));

            String imGatewayUrl = user.getMessageGatewayUrl();
            if (!StringUtils.isBlank(messageGatewayUrl)) {
                imGatewayUrl = messageGatewayUrl;
            }

            ImageLoader.getInstance().displayImage(
                    ImChatRequestApi.getImgShowUrl(imGatewayUrl, (String) map.get("picture")),
                    binding.ivNewsImg, ImApplication.imgDisplayImgOption);

            binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<FunctionItem> list = new ArrayList<FunctionItem>();
                    list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                    if (user.getUserId().equals(message.getFromObjectId())) {//自己发的消息
                        long diff = CalendarUtil.stringToDateTime(CalendarUtil
                                .getCurrentByString()).getTime()
                                - CalendarUtil.stringToDateTime(
                                message.getSendTime()).getTime();
                        long minutes = diff / (1000 * 60);
                        if (minutes < 2) {//两分钟内，显示撤回功能
                            list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                    }
                    QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                            .setPopupItemList(list).setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                                @Override
                                public void onPopuListItemClick(View anchorView,
                                                                int dataPosition, int position, FunctionItem item) {
                                    int type = item.getType();
                                    if (2 == type) {//转发
                                        goForwardMessageIntent(message);
                                    } else if (6 == type) {//删除
                                        deleteMessage(message);
                                    } else if (7 == type) {//撤回消息
                                        chehuiMessage(message);
                                    } else if (8 == type) {//多选
                                        EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                    }
                                }
                            }).show();
                    return true;
                }
            });

            binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isValidUrl((String) map.get("url"))) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext,
                                "MyWebViewActivity");
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", (String) map.get("url"));
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", (String) map.get("title"));
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "链接无效");
                    }
                }
            }, null));
        }
        return view;
    }

    /**
     * 对方发送的自定义应用消息.
     *
     * @param message  消息
     * @param position 位置
     * @param view     视图
     * @param parent   父级
     * @return 视图
     */
    private View handleRobotMessageReceived(final ImChatMessageEntity message, final int position,
                                            View view, ViewGroup parent) {
        RowReceivedRobotBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_robot, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedRobotBinding) view.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                String applicationIcon = messageContentJson.optString("applicationIcon");
                String appIconUrl = ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), applicationIcon);
                ImageLoader.getInstance().displayImage(appIconUrl, binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                String applicationName = messageContentJson.optString("applicationName");
                String moduleName = messageContentJson.optString("moduleName");
                String businessName = messageContentJson.optString("businessName");
                String businessInfo = StringUtils.nullToString(applicationName) + "-" + StringUtils.nullToString(moduleName) + ":" + StringUtils.nullToString(businessName);
                binding.tvBusinessInfo.setText(businessInfo);

                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }

    /**
     * 自己发送的自定义应用消息.
     */
    private View handleRobotMessageSent(final ImChatMessageEntity message, final int position,
                                        View view, ViewGroup parent) {
        RowSentRobotBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_robot, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentRobotBinding) view.getTag();
        }
        setCommonData(message, null, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                String applicationIcon = messageContentJson.optString("applicationIcon");
                String appIconUrl = ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), applicationIcon);
                ImageLoader.getInstance().displayImage(appIconUrl, binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                String applicationName = messageContentJson.optString("applicationName");
                String moduleName = messageContentJson.optString("moduleName");
                String businessName = messageContentJson.optString("businessName");
                String businessInfo = StringUtils.nullToString(applicationName) + "-" + StringUtils.nullToString(moduleName) + ":" + StringUtils.nullToString(businessName);
                binding.tvBusinessInfo.setText(businessInfo);

                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }

    /**
     * 接收方登录信息消息.
     */
    private View handleLoginInfoMessageReceived(final ImChatMessageEntity message,
                                                final int position, View view, ViewGroup parent) {
        RowReceivedLoginInfoBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_login_info, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedLoginInfoBinding) view.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                String title = messageContentJson.optString("title");
                String subTitle = messageContentJson.optString("subTitle");
                String loginTime = messageContentJson.optString("loginTime");
                String deviceName = messageContentJson.optString("deviceName");
                String loginType = messageContentJson.optString("loginType");
                binding.tvLoginHintTitle.setText(StringUtils.nullToString(title));
                binding.tvMessageLoginTime.setSelectType(StringUtils.nullToString(loginTime), "");
                binding.tvMessageLoginDevice.setSelectType(StringUtils.nullToString(deviceName), "");
                binding.tvMessageLoginDeviceType.setSelectType(StringUtils.nullToString(loginType), "");
                binding.tvLoginHintTitleSub.setText(StringUtils.nullToString(subTitle));
            } catch (JSONException e) {
            }
        }

        return view;
    }
}
