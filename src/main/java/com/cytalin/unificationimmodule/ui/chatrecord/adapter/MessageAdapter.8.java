package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.dialog.TipWebViewDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuide22MsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowSentGuideMsgBinding;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息列表adapter
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private String sessionType;

    /**
     * Touch coordinates read when a long-press popup is shown, to place it.
     */
    private int rawX;
    private int rawY;
    private DbUser user;

    private String helpUrl;

    private View handleGuideMessageSent(ImChatMessageEntity sysMessage, final int pos,
                                        View view, ViewGroup parent) {

        final RowSentGuideMsgBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_guide_msg, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            // A recycled view is assumed to come from this same layout: its tag is cast to this
            // binding type, and a view built by another row handler would fail the cast.
            binding = (RowSentGuideMsgBinding) view.getTag();
        }

        // Sent rows pass null for the user id view and the read-member view.
        setCommonData(sysMessage, null, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, pos);

        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvGuideTitle.setText(messageContentJson.optString("messageTitle"));
                String summaryRichText = messageContentJson.optString("summaryRichText");
                binding.tvGuideContent.setText(summaryRichText);
                // The listener is set on every bind, so a reused row opens this message's link and
                // not one from an earlier message.
                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "7" opens the help page in a dialog: the URL is helpUrl with
                        // loadPath appended as is, with no separator added.
                        if ("7".equals(messageContentJson.optString("messageType"))){
                            //帮助指南加载网页
                            String h5Url = helpUrl + messageContentJson.optString("loadPath");
                            new TipWebViewDialog(mContext, h5Url).tipShow();
                        }else {
                            // Only user type "1" may open the configuration page; everyone else
                            // gets a permission toast.
                            if ("1".equals(user.getUserType())){
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("showNativeActionbar", "0");
                                String h5LocalKey = messageContentJson.optString("h5LocalKey");
                                String h5LocalUrl = messageContentJson.optString("h5LocalUrl");
                                // For app numbers "1" and "2" the page also gets a "params" extra,
                                // a JSON object holding the user's business gateway URL, for
                                // example {"domainGatewayUrl":"..."}.
                                if ("1".equals(messageContentJson.optString("appNo"))
                                        || "2".equals(messageContentJson.optString("appNo"))){
                                    // LinkedMap keeps insertion order, so Gson writes the keys in
                                    // the order they are put.
                                    LinkedMap hashMap = new LinkedMap();
                                    hashMap.put("domainGatewayUrl",user.getBusinessGatewayUrl());
                                    intent.putExtra("params", new Gson().toJson(hashMap));
                                }
                                String h5LocalUrlRealPath = H5ViewUtils.getH5LocalUrl(h5LocalKey, h5LocalUrl);
                                // A blank resolved path means the page has no mobile version, so a
                                // toast is shown instead of starting the activity.
                                if (!StringUtils.isBlank(h5LocalUrlRealPath)){
                                    intent.putExtra("url", h5LocalUrlRealPath);
                                    mContext.startActivity(intent);
                                }else {
                                    ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
                                }
                            } else {
                                ToastUtil.showToast(mContext, "您没有权限进行此操作");
                            }
                        }
                    }
                }, null));
            } catch (Exception ignored) {
            }
        }
        // The company name is set even when the content is not JSON, so a recycled row always
        // shows this message's company.
        binding.tvGuideCompanyName.setText("公司名称:" + sysMessage.getEnterpriseName());
        return view;
    }

    /**
     * 新用户引导
     */
    private View handleNewUserGuideMessageReceived(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        final RowReceivedNewuserGuideMsgBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_newuser_guide_msg, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            // The tag set at inflation holds the binding, so recycled rows skip the inflate and
            // any findViewById work.
            binding = (RowReceivedNewuserGuideMsgBinding) view.getTag();
        }
        setCommonData(sysMessage, binding.tvUserid, binding.ivUserhead, null,
                binding.timestamp, binding.ivSelected, pos);
        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                // The body is a JSON string nested inside the content. If it is missing, optString
                // gives "", the constructor throws, and the rest of this binding is skipped by the
                // catch below.
                final JSONObject messageBodyJson = new JSONObject(messageContentJson.optString("messageBodyJson"));
                binding.tvNewuserTitle.setText(messageContentJson.optString("messageTitle"));
                binding.tvNewuserContent.setText(messageBodyJson.optString("content"));
                binding.tvHelpFunction.setText(messageBodyJson.optString("functionName"));
                String mobileImage = messageBodyJson.optString("mobileImage");
                // With no image URL the image view is hidden, so a recycled row does not keep
                // showing a previous message's picture.
                if (!StringUtils.isBlank(mobileImage)){
                    binding.ivHelpHeaderImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(mobileImage, binding.ivHelpHeaderImg,
                            ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    int bitmapWidth = bitmap.getWidth();
                                    int bitmapHeight = bitmap.getHeight();
                                    double div = (double) bitmapWidth / bitmapHeight;
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivHelpHeaderImg.getLayoutParams();
                                    // The width is the screen width minus the 75dp offset, so the
                                    // image fills the bubble whatever the bitmap's own size.
                                    layoutParams.width=DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_75DP);
                                    // The height keeps the bitmap's aspect ratio for the new
                                    // width, then subtracts a fixed 50 px. For example, width 1000
                                    // and an 800x400 bitmap give a ratio of 2.0, so the height is
                                    // 500 - 50 = 450.
                                    layoutParams.height = (int) ((double)layoutParams.width / div) - 50;
                                    binding.ivHelpHeaderImg.setLayoutParams(layoutParams);
                                }
                            });
                }else {
                    binding.ivHelpHeaderImg.setVisibility(View.GONE);
                }
                binding.linearMsgHeader.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
                        intent.putExtra("templateCode", messageBodyJson.optString("templateCode"));
                        // The message content type is passed along, so the help list can tell
                        // which guide row opened it.
                        intent.putExtra("messageType", sysMessage.getMessageContentType());
                        intent.putExtra("title", messageBodyJson.optString("functionName"));
                        mContext.startActivity(intent);
                    }
                }, null));
            } catch (Exception ignored) {

            }
        }
        return view;
    }

    /**
     * 新用户引导
     */
    private View handleNewUserGuide22MessageReceived(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        final RowReceivedNewuserGuide22MsgBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_newuser_guide22_msg, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedNewuserGuide22MsgBinding) view.getTag();
        }
        // This layout passes no selected-state view, unlike the other guide row.
        setCommonData(sysMessage, binding.tvUserid, binding.ivUserhead, null,
                binding.timestamp, null, pos);
        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                // If messageBodyJson is missing or not an object, this throws and every later step
                // in the try is skipped.
                final JSONObject messageBodyJson = new JSONObject(messageContentJson.optString("messageBodyJson"));
                binding.tvNewuserTitle.setText(messageContentJson.optString("messageTitle"));
                binding.tvNewuserContent.setText(messageBodyJson.optString("content"));
                binding.tvHelpFunction.setText(messageBodyJson.optString("functionName"));
                String mobileImage = messageBodyJson.optString("mobileImage");
                // Hiding the view when there is no URL stops a recycled row from showing an
                // earlier image.
                if (!StringUtils.isBlank(mobileImage)){
                    binding.ivHelpHeaderImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(mobileImage, binding.ivHelpHeaderImg,
                            ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            double div = (double) bitmapWidth / bitmapHeight;
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivHelpHeaderImg.getLayoutParams();
                            layoutParams.width=DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_75DP);
                            // Same sizing as the other guide row: for a 600x300 bitmap and a 900
                            // px width, the ratio is 2.0 and the height is 450 - 50 = 400.
                            layoutParams.height = (int) ((double)layoutParams.width / div) - 50;
                            binding.ivHelpHeaderImg.setLayoutParams(layoutParams);
                        }
                    });
                }else {
                    binding.ivHelpHeaderImg.setVisibility(View.GONE);
                }
                binding.linearMsgHeader.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
                        intent.putExtra("templateCode", messageBodyJson.optString("templateCode"));
                        intent.putExtra("title", messageBodyJson.optString("functionName"));
                        intent.putExtra("messageType", sysMessage.getMessageContentType());
                        mContext.startActivity(intent);
                    }
                }, null));
            } catch (Exception ignored) {

            }
        }
        return view;
    }
    
    private View handleBusinessMessageReceived(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        final RowReceivedBusinessBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_received_business, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowReceivedBusinessBinding) view.getTag();
        }
        setCommonData(sysMessage, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, pos);
        // Session type "2" shows which company the message belongs to. Both branches set
        // visibility because row views are reused.
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(sysMessage.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                // The same icon URL is loaded into two image views of this layout.
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                // optString gives "" for missing keys, so with no fields this text is "-:" rather
                // than null.
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-"
                        + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                binding.tvBusinessInfo.setText(businessInfo);
                binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The type codes given here (2 forward, 6 delete, 8 multi-select, 7
                        // recall) must match the branches in the popup listener below.
                        List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                        functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        // Only the sender of the message gets the recall item.
                        if (user.getUserId().equals(sysMessage.getFromObjectId())) {
                            long distanceTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
                                    - CalendarUtil.stringToDateTime(sysMessage.getSendTime()).getTime();
                            // The divisor 1000 * 60 turns milliseconds into whole minutes despite
                            // the name, so recall is offered only while fewer than 2 minutes have
                            // passed. For example, 119 000 ms gives 1 and shows recall, and 120
                            // 000 ms gives 2 and hides it.
                            long days = distanceTime / (1000 * 60);
                            if (days < 2) {
                                functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                            }
                        }
                        // The popup is placed at rawX/rawY as they stand when the long press
                        // fires.
                        QPopuWindow.getInstance(mContext).builder.bindView(v, pos)
                                .setPopupItemList(functionItems)
                                .setPointers(rawX, rawY)
                                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                    @Override
                                    public void onPopuListItemClick(View view, int position, int itemId, FunctionItem functionItem) {
                                        int type = functionItem.getType();
                                        if (2 == type) {
                                            goForwardMessageIntent(sysMessage);
                                        } else if (6 == type) {
                                            deleteMessage(sysMessage);
                                        } else if (7 == type) {
                                            chehuiMessage(sysMessage);
                                        } else if (8 == type) {
                                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                        }
                                    }
                                })
                                .show();
                        // Returning true consumes the long press, so the click listener below does
                        // not also fire for the same gesture.
                        return true;
                    }
                });
                // Set on every bind so the closure captures this message's JSON, not that of the
                // row the view last showed.
                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String linkResourceCode = messageContentJson.optString("linkResourceCode");
                        // TASK001 links first load enterprise details; every other code goes
                        // through the enterprise switch.
                        if ("TASK001".equals(linkResourceCode)){
                            getEnterpriseInfo(sysMessage.getEnterpriseId(), messageContentJson);
                        }else {
                            switchEnterprise(sysMessage, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                // On a parse failure, the raw content is shown as the message text.
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            // Content that is not a JSON object is shown as plain text.
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }

    private View handleBusinessMessageSent(ImChatMessageEntity sysMessage, int pos, View view, ViewGroup parent) {
        final RowSentBusinessBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.row_sent_business, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (RowSentBusinessBinding) view.getTag();
        }

        // Sent business rows show read members but no user id.
        setCommonData(sysMessage, null, binding.ivUserhead, binding.tvCurReadMember,
                binding.timestamp, binding.ivSelected, pos);

        // The visibility is set on both paths so a recycled row does not keep the company card
        // from another session type.
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(sysMessage.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = sysMessage.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                binding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                binding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(user.getBusinessGatewayUrl(), messageContentJson.optString("applicationIcon")), binding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" +
                        StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                binding.tvBusinessInfo.setText(businessInfo);
                binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The type codes must stay in step with the checks in onPopuListItemClick
                        // below.
                        List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                        functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        if (user.getUserId().equals(sysMessage.getFromObjectId())) {
                            long distanceTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
                                    - CalendarUtil.stringToDateTime(sysMessage.getSendTime()).getTime();
                            // Same rule as the received row: the quotient counts whole minutes, so
                            // 90 000 ms gives 1 and keeps recall in the menu, while 150 000 ms
                            // gives 2 and drops it.
                            long days = distanceTime / (1000 * 60);
                            if (days < 2) {
                                functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                            }
                        }
                        QPopuWindow.getInstance(mContext).builder.bindView(v, pos)
                                .setPopupItemList(functionItems)
                                .setPointers(rawX, rawY)
                                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                    @Override
                                    public void onPopuListItemClick(View view, int position, int itemId, FunctionItem functionItem) {
                                        int type = functionItem.getType();
                                        if (2 == type) {
                                            goForwardMessageIntent(sysMessage);
                                        } else if (6 == type) {
                                            deleteMessage(sysMessage);
                                        } else if (7 == type) {
                                            chehuiMessage(sysMessage);
                                        } else if (8 == type) {
                                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                        }
                                    }
                                })
                                .show();
                        // Consumes the long press so the click handler does not open the business
                        // link as well.
                        return true;
                    }
                });
                binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String linkResourceCode = messageContentJson.optString("linkResourceCode");
                        if ("TASK001".equals(linkResourceCode)){
                            getEnterpriseInfo(sysMessage.getEnterpriseId(), messageContentJson);
                        }else {
                            switchEnterprise(sysMessage, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                // If parsing fails, the raw content is shown instead of the share description.
                binding.tvMessageContent.setText(messageContent);
            }
        } else {
            binding.tvMessageContent.setText(messageContent);
        }
        return view;
    }
}
