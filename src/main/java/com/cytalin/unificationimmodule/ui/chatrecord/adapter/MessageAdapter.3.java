package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedPictureBinding;
import com.cytalin.unificationimmodule.databinding.RowSentMessageBinding;
import com.cytalin.unificationimmodule.databinding.RowSentPictureBinding;
import com.cytalin.unificationimmodule.util.LinkClickListener;
import com.cytalin.unificationimmodule.util.LinkMovementMethodEx;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * Rows for one chat: sent text, sent picture and received picture each bind through a data-binding
 * object stored as the row view's tag.
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private int rawX;
    private int rawY;

    private String messageGatewayUrl;
    private String sessionType;

    private DbUser user;

    /**
     * Message ids whose send or upload has already started from this adapter. getView runs again
     * on every scroll or notify, so without this a "0" (sending) row would trigger a new send each
     * time it is bound.
     */
    private Map<String, String> singleMap = new LinkedMap();


    /**
     * Binds a sent text row. The cast on convertView's tag assumes the recycled view came from
     * row_sent_message.
     */
    private View handleTextMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentMessageBinding binding = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_message, parent, false);
            convertView = binding.getRoot();
            // The binding is kept in the tag so recycled rows skip inflation and findViewById.
            convertView.setTag(binding);
        } else {
            binding = (RowSentMessageBinding) convertView.getTag();
        }

        setCommonData(message,
                null,
                binding.ivUserhead,
                binding.tvCurReadMember,
                binding.timestamp,
                binding.ivSelected,
                position);

        // Session type "2" shows the sender's enterprise name. The else branch must hide the card,
        // because a recycled row may still have it visible.
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        // Order matters: replaceSomeString2 runs first, then "&nbsp;" becomes a space and "<br>" a
        // line break. The copy and task actions later read this displayed text, not the raw
        // content.
        messageContent = StringUtils.replaceSomeString2(messageContent).replaceAll("&nbsp;", " ").replaceAll("<br>", "\n");

        binding.tvChatcontent.setSpanText(messageContent);

        binding.tvChatcontent.setMovementMethod(new LinkMovementMethodEx(
                new LinkClickListener() {
                    @Override
                    public boolean onLinkClick(String url) {
                        // Returning true consumes every link tap, including blank URLs, so no
                        // default link handling runs.
                        if (!StringUtils.isBlank(url)) {
                            if (url.startsWith("tel")) {
                                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(
                                        mContext, url.substring(url.lastIndexOf(":") + 1));
                                callPhoneDialog.tipShow();
                            } else {
                                Intent intent = StartActivityTools.getActivityIntent(mContext,
                                        "MyWebViewActivity");
                                intent.putExtra("showNativeActionbar", "1");
                                intent.putExtra("url", url);
                                intent.putExtra("tokenFlag", "1");
                                intent.putExtra("setNativeTitle", true);
                                intent.putExtra("supportZoom", true);
                                mContext.startActivity(intent);
                            }
                        }
                        return true;
                    }
                }));

        // Send state, spinner and retry apply only to the current user's own messages.
        if (user.getUserId().equals(message.getFromObjectId())) {
            // "0"发送中 "1"发送成功 "-1"发送失败
            if ("0".equals(message.getSendStatus())) {
                binding.ivSending.setVisibility(View.VISIBLE);
                binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
                // Starts the send at most once per messageId; the id is recorded right after the
                // call.
                if (!singleMap.containsKey(message.getMessageId())) {
                    sendMessageInAdapter(message);
                    singleMap.put(message.getMessageId(), "");
                }
            } else if ("-1".equals(message.getSendStatus())) {
                binding.ivSending.setVisibility(View.VISIBLE);
                binding.ivSending.setImageResource(R.drawable.msg_resend);
            } else if ("1".equals(message.getSendStatus())) {
                binding.ivSending.setVisibility(View.GONE);
            } else {
                binding.ivSending.setVisibility(View.GONE);
            }

            // 重发按钮点击事件
            binding.ivSending.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry only flips the status back to "0" and rebinds. The "0" branch then
                    // shows the spinner, but it sends only if the id is not yet in singleMap.
                    message.setSendStatus("0");
                    notifyDataSetChanged();
                }
            }, null));
        }
        // A final copy is needed because binding is reassigned above and cannot be captured by the
        // listeners.
        final RowSentMessageBinding rowSentMessageBinding = binding;
        binding.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> list = new ArrayList<>();
                list.add(new FunctionItem(R.drawable.opt_copy, "复制", 1));
                list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                list.add(new FunctionItem(R.drawable.opt_task, "任务", 3));
                list.add(new FunctionItem(R.drawable.opt_beiwang, "备忘", 4));
                // Type 5 is not offered here; the click handler dispatches on these type numbers,
                // not on list position.
                list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                if (user.getUserId().equals(message.getFromObjectId())) {
                    // Both times go through CalendarUtil's string form, so they are compared at
                    // the same precision.
                    Date dateTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date dateTime2 = CalendarUtil.stringToDateTime(message.getSendTime());
                    long l = dateTime.getTime() - dateTime2.getTime();
                    // Integer division truncates. 119 999 ms gives 1 minute, so recall is offered;
                    // 120 000 ms gives 2, so it is not. A send time in the future gives a negative
                    // value, which also passes.
                    long difMinute = l / 1000 / 60;
                    if (difMinute < 2) {  //只能撤回2分钟以内的消息
                        list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                //多选
                list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                QPopuWindow.getInstance(mContext)
                        .builder
                        .bindView(v, position)
                        .setPopupItemList(list)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View view, int parentPosition,
                                                            int childPosition, FunctionItem bean) {
                                int type = bean.getType();
                                if (1 == type) {  //复制
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData cd = ClipData.newPlainText("text", rowSentMessageBinding.tvChatcontent.getText().toString());
                                    cmb.setPrimaryClip(cd);
                                    // The toast shows only if the clipboard reports a clip after
                                    // setting it.
                                    if (cmb.hasPrimaryClip()) {
                                        ToastUtil.showToast(mContext, "复制成功");
                                    }


                                } else if (2 == type) {  //转发
                                    goForwardMessageIntent(message);

                                } else if (3 == type) {  //任务
                                    String taskTitle = rowSentMessageBinding.tvChatcontent.getText().toString();
                                    Intent intent = StartActivityTools
                                            .getActivityIntent(mContext, "CardCreateActivity");
                                    intent.putExtra("taskTitle", taskTitle);
                                    mContext.startActivity(intent);

                                } else if (4 == type) {  //备忘
                                    ToastUtil.showToast(mContext, "暂未开放");

                                } else if (6 == type) {  //删除
                                    deleteMessage(message);

                                } else if (7 == type) {  //撤回消息
                                    chehuiMessage(message);

                                } else if (8 == type) {  //多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }

                            }
                        })
                        .show();
                // Consuming the long press keeps it from also firing a click on the row.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Binds a received picture row. The image URL comes from the fileId in the message content
     * JSON.
     */
    private View handleImgMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedPictureBinding binding = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    mInflater, R.layout.row_received_picture, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowReceivedPictureBinding) convertView.getTag();
        }

        setCommonData(message,
                null,
                binding.ivUserhead,
                binding.tvCurReadMember,
                binding.timestamp,
                binding.ivSelected,
                position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        String localFileExtra = message.getLocalFileExtra();
        // The content is parsed as an untyped Map, so its values are cast to String where they are
        // read.
        final Map map = new Gson().fromJson(messageContent, Map.class);
        final Map localmap = new Gson().fromJson(localFileExtra, Map.class);

        String imgUrl = "";

        String requestUrl = messageGatewayUrl;
        // A per-message gateway URL overrides the adapter-wide messageGatewayUrl; an empty one
        // falls back to it.
        if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
            requestUrl = ((String) map.get("messageGatewayUrl"));
        }

        imgUrl = ImChatRequestApi.getImgShowUrl(requestUrl,
                (String) map.get("fileId"));

        BitmapUtil.showImgage(imgUrl,
                ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                binding.ivSendPicture, 350, false);
        binding.ivSendPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> list = new ArrayList<>();
                list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                //多选
                list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                // Unlike the text row, recall here is appended after multi-select, so it is the
                // last menu entry.
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dateTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date dateTime2 = CalendarUtil.stringToDateTime(message.getSendTime());
                    long l = dateTime.getTime() - dateTime2.getTime();
                    long difMinute = l / 1000 / 60;
                    if (difMinute < 2) {  //只能撤回2分钟以内的消息
                        list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                QPopuWindow.getInstance(mContext)
                        .builder
                        .bindView(v, position)
                        .setPopupItemList(list)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View view, int parentPosition,
                                                            int childPosition, FunctionItem bean) {
                                int type = bean.getType();
                                if (2 == type) {  //转发
                                    goForwardMessageIntent(message);

                                } else if (6 == type) {  //删除
                                    deleteMessage(message);

                                } else if (7 == type) {  //撤回消息
                                    chehuiMessage(message);

                                } else if (8 == type) {  //多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }

                            }
                        }).show();
                return true;
            }
        });

        binding.ivSendPicture.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileEntity> fileList = new ArrayList<>();
                FileEntity fileEntity = new FileEntity();
                // A delivered image is shown from the server. Any other status uses the local file
                // from localFileExtra. If the content map is null, the path is never set.
                if ("1".equals(message.getSendStatus())) {  //发送成功
                    if (map != null) {
                        String requestUrl = messageGatewayUrl;
                        if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                            requestUrl = ((String) map.get("messageGatewayUrl"));
                        }
                        fileEntity.setShowPath(
                                ImChatRequestApi.getImgShowUrl(requestUrl,
                                        (String) map.get("fileId")));
                    }
                } else {
                    fileEntity.setShowPath(
                            "file:/" + localmap.get("localPath")
                    );
                }
                fileList.add(fileEntity);
                PictureShowDialog alertDialog = new PictureShowDialog(mContext,
                        fileList, false, 0);
                alertDialog.tipShow();
            }
        }, null));
        return convertView;
    }

    /**
     * Binds a sent picture row. Each send status chooses both the indicator and the image source.
     */
    private View handleImgMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentPictureBinding binding = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    mInflater, R.layout.row_sent_picture, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowSentPictureBinding) convertView.getTag();
        }

        setCommonData(message,
                null,
                binding.ivUserhead,
                binding.tvCurReadMember,
                binding.timestamp,
                binding.ivSelected,
                position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        String localFileExtra = message.getLocalFileExtra();

        final Map map = new Gson().fromJson(messageContent, Map.class);
        final Map localmap = new Gson().fromJson(localFileExtra, Map.class);

        // "0"发送中 "1"发送成功 "-1"发送失败
        if ("0".equals(message.getSendStatus())) {
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);

            String imgUrl = "";

            imgUrl = "file:/" + localmap.get("localPath");

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);

            // Uploads at most once per messageId. The third argument to uploadFile is true here.
            if (!singleMap.containsKey(message.getMessageId())) {
                uploadFile(message, localmap, true);
                singleMap.put(message.getMessageId(), "");
            }

        } else if ("-1".equals(message.getSendStatus())) {
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.msg_resend);

            String imgUrl = "";

            imgUrl = "file:/" + localmap.get("localPath");

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);

        } else if ("1".equals(message.getSendStatus())) {
            binding.ivSending.setVisibility(View.GONE);

            String imgUrl = "";

            // When the content did not parse to a map, the URL is built from two empty strings
            // instead of returning early.
            if (map != null) {
                String requestUrl = messageGatewayUrl;
                if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                    requestUrl = ((String) map.get("messageGatewayUrl"));
                }
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        requestUrl,
                        (String) map.get("fileId"));
            } else {
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        "",
                        "");
            }

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);

        } else {

            binding.ivSending.setVisibility(View.GONE);

            String imgUrl = "";

            // Unknown statuses get the same handling as "1" but keep the spinner hidden.
            if (map != null) {
                String requestUrl = messageGatewayUrl;
                if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                    requestUrl = ((String) map.get("messageGatewayUrl"));
                }
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        requestUrl,
                        (String) map.get("fileId"));
            } else {
                imgUrl = ImChatRequestApi.getImgShowUrl(
                        "",
                        "");
            }

            BitmapUtil.showImgage(imgUrl,
                    ImApplication.imgDisplayImgOption, binding.ivSendPicture,
                    binding.ivSendPicture, 350, false);
        }

        // 重发按钮点击事件
        binding.ivSending.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "0" and notifying rebinds this row through the "0" branch above. That
                // branch re-uploads only if the id is not yet in singleMap.
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));
        binding.ivSendPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> list = new ArrayList<>();
                list.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                list.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                list.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dateTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date dateTime2 = CalendarUtil.stringToDateTime(message.getSendTime());
                    long l = dateTime.getTime() - dateTime2.getTime();
                    long difMinute = l / 1000 / 60;
                    if (difMinute < 2) {  //只能撤回2分钟以内的消息
                        list.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                QPopuWindow.getInstance(mContext)
                        .builder
                        .bindView(v, position)
                        .setPopupItemList(list)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View view, int parentPosition,
                                                            int childPosition, FunctionItem bean) {
                                int type = bean.getType();
                                if (2 == type) {  //转发
                                    goForwardMessageIntent(message);

                                } else if (6 == type) {  //删除
                                    deleteMessage(message);

                                } else if (7 == type) {  //撤回消息
                                    chehuiMessage(message);

                                } else if (8 == type) {  //多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }

                            }
                        }).show();
                return true;
            }
        });
        binding.ivSendPicture.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileEntity> fileList = new ArrayList<>();
                FileEntity fileEntity = new FileEntity();
                // Same rule as the received row: only status "1" opens the server image, and every
                // other status opens the local path.
                if ("1".equals(message.getSendStatus())) {  //发送成功
                    if (map != null) {
                        String requestUrl = messageGatewayUrl;
                        if (!StringUtils.isEmpty(((String) map.get("messageGatewayUrl")))) {
                            requestUrl = ((String) map.get("messageGatewayUrl"));
                        }
                        fileEntity.setShowPath(
                                ImChatRequestApi.getImgShowUrl(requestUrl,
                                        (String) map.get("fileId")));
                    }
                } else {
                    fileEntity.setShowPath(
                            "file:/" + localmap.get("localPath")
                    );
                }
                fileList.add(fileEntity);
                PictureShowDialog alertDialog = new PictureShowDialog(mContext,
                        fileList, false, 0);
                alertDialog.tipShow();
            }
        }, null));
        return convertView;
    }

}
