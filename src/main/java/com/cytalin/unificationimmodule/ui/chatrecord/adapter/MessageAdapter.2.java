package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.RowReceivedMessageBinding;
import com.cytalin.unificationimmodule.databinding.RowSysMessageBinding;
import com.cytalin.unificationimmodule.util.LinkClickListener;
import com.cytalin.unificationimmodule.util.LinkMovementMethodEx;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List adapter for chat-record messages. It renders system notices and received text messages from
 * ImChatMessageEntity items.
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private String sessionType;
    private DbUser user;
    private int rawX;
    private int rawY;


    /**
     * Builds the centered system-notice row from the JSON in the message content. The
     * "systemMsgType" value picks the sentence. "3" is an invitation, "5" a recall, "6" a removal
     * or leave, "1" a group rename, and "7" a new group announcement. Any other type leaves the
     * text empty.
     */
    private View handleSysMessageReceived(ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        View rowView;

        final RowSysMessageBinding rowBinding;
        // The binding is stored as the row's tag so a recycled convertView can get it back without
        // inflating again. This only works if convertView was created by this same method, because
        // the tag is cast to RowSysMessageBinding.
        if (convertView == null) {
            rowBinding = (DataBindingUtil.inflate(mInflater, R.layout.row_sys_message, parent, false));
            rowView = rowBinding.getRoot();
            rowView.setTag(rowBinding);
        } else {
            rowView = convertView;
            rowBinding = (RowSysMessageBinding) rowView.getTag();
        }

        // Recycled rows keep the old text, and every branch below only appends to this view.
        // Clearing it first stops one message's text from running into the next. If the JSON is
        // malformed or the type is unrecognized, the row stays blank.
        rowBinding.tvSysContent.setText(null);

        // The system layout has only a timestamp view, so the other view slots are passed as null.
        setCommonData(message, null, null, null, rowBinding.timestamp, null, position);

        String messageContent = message.getMessageContent();

        try {
            JSONObject jsonObject = new JSONObject(messageContent);
            String systemMsgType = jsonObject.optString("systemMsgType");
            if ("3".equals(systemMsgType)) {
                JSONObject target = jsonObject.optJSONObject("target");
                final JSONObject initiator = target.optJSONObject("initiator");
                JSONArray invitators = target.optJSONArray("invitators");
                // When the initiator is the current identity, the plain word "你" is shown instead
                // of their name. It carries no link, so the user cannot open their own profile
                // from it.
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append("邀请");

                SpannableStringBuilder builder = new SpannableStringBuilder();

                // Names are comma-separated. The last one ends with a space instead, so it does
                // not run into the closing words.
                int length = invitators.length();
                for (int i = 0; i < length; i++) {
                    final JSONObject invitator = invitators.optJSONObject(i);
                    if (user.getMyCurrentIdentity().equals(invitator.optString("identityId"))) {
                        if (i != (length - 1)) {
                            SpannableString ss2 = new SpannableString("你,");
                            rowBinding.tvSysContent.append(ss2);
                        } else {
                            SpannableString ss2 = new SpannableString("你");
                            rowBinding.tvSysContent.append(ss2);
                        }
                    } else {
                        if (i != (length - 1)) {
                            builder.append(invitator.optString("userName") + ",");
                        } else {
                            builder.append(invitator.optString("userName") + " ");
                        }
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                                intent.putExtra("identityId", invitator.optString("identityId"));
                                intent.putExtra("userId", invitator.optString("userId"));
                                intent.putExtra("enterpriseName", message.getEnterpriseName());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                ds.setUnderlineText(false);
                            }
                        }, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    }
                }
                rowBinding.tvSysContent.append(builder);
                rowBinding.tvSysContent.append("加入群聊");
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("5".equals(systemMsgType)) {
                if (user.getMyCurrentIdentity().equals(message.getFromObjectId())) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(message.getFromObjectName());
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", message.getFromObjectId());
                            intent.putExtra("userId", message.getFromObjectId());
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append(" 撤回了一条消息");
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("6".equals(systemMsgType)) {
                JSONObject target = jsonObject.optJSONObject("target");
                final JSONObject initiator = target.optJSONObject("initiator");
                JSONArray targetUsers = target.optJSONArray("targetUsers");
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }

                int length = targetUsers.length();
                // A removal that lists exactly one target user is shown as that user leaving the
                // group. No names are listed in that case.
                if (length == 1) {
                    rowBinding.tvSysContent.append("离开群聊");
                } else {

                    // With two or more targets, the initiator is shown moving the listed users out
                    // of the group.
                    rowBinding.tvSysContent.append(" 将 ");

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    for (int i = 0; i < length; i++) {
                        final JSONObject targetUser = targetUsers.optJSONObject(i);
                        if (user.getMyCurrentIdentity().equals(targetUser.optString("identityId"))) {
                            if (i != (length - 1)) {
                                SpannableString ss2 = new SpannableString("你,");
                                rowBinding.tvSysContent.append(ss2);
                            } else {
                                SpannableString ss2 = new SpannableString("你");
                                rowBinding.tvSysContent.append(ss2);
                            }
                        } else {
                            if (i != (length - 1)) {
                                builder.append(targetUser.optString("userName") + ",");
                            } else {
                                builder.append("" + targetUser.optString("userName"));
                            }
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                                    intent.putExtra("identityId", targetUser.optString("identityId"));
                                    intent.putExtra("userId", targetUser.optString("userId"));
                                    intent.putExtra("enterpriseName", message.getEnterpriseName());
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                    ds.setUnderlineText(false);
                                }
                            }, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                        }
                    }
                    rowBinding.tvSysContent.append(builder);

                    rowBinding.tvSysContent.append(" 移出群聊");
                }
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("1".equals(systemMsgType)) {
                JSONObject target = jsonObject.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append(" 修改群名称为 " + target.optString("newGroupName"));
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("7".equals(systemMsgType)) {
                JSONObject target = jsonObject.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (user.getMyCurrentIdentity().equals(initiator.optString("identityId"))) {
                    SpannableString ss2 = new SpannableString("你");
                    rowBinding.tvSysContent.append(ss2);
                } else {
                    SpannableString ss2 = new SpannableString(initiator.optString("userName"));
                    ss2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "UserProfileFromRegistryActivity");
                            intent.putExtra("identityId", initiator.optString("identityId"));
                            intent.putExtra("userId", initiator.optString("userId"));
                            intent.putExtra("enterpriseName", message.getEnterpriseName());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置可点击文本的范围，在这个范围内的文本才可被点击，多个位置可多次调用setSpan方法
                    rowBinding.tvSysContent.append(ss2);
                }
                rowBinding.tvSysContent.append(" 发布群公告");
                //允许点击文本，设置后，上面设置的ClickableSpan才可以被点击
                rowBinding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    /**
     * Builds a received text-message row. It renders the content with clickable links and attaches
     * the long-press action menu.
     */
    private View handleTextMessageRecived(ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        View rowView;
        final RowReceivedMessageBinding rowBinding;
        // Reuses the binding cached in the tag, as in the system row. A recycled view must come
        // from this same layout.
        if (convertView == null) {
            rowBinding = (DataBindingUtil.inflate(mInflater, R.layout.row_received_message, parent, false));
            rowView = rowBinding.getRoot();
            rowView.setTag(rowBinding);
        } else {
            rowView = convertView;
            rowBinding = (RowReceivedMessageBinding) rowView.getTag();
        }

        setCommonData(message, rowBinding.tvUserid, rowBinding.ivUserhead,
                rowBinding.tvCurReadMember, rowBinding.timestamp, rowBinding.ivSelected, position);


        // Visibility is set in both branches because this view may be a recycled row. A row reused
        // from a session of type "2" would otherwise keep showing the company card.
        if ("2".equals(sessionType)) {
            rowBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowBinding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            rowBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        // Turns the markup entities into plain characters before display. For example,
        // "a&nbsp;b<br>c" becomes "a b" and "c" on a new line.
        String messageStr = StringUtils.replaceSomeString2(message.getMessageContent()).replaceAll("&nbsp;", " ").replaceAll("<br>", "\n");
        rowBinding.tvChatcontent.setSpanText(messageStr);
        // Links are routed through this listener instead of the default handler. Returning true
        // marks the click as handled.
        rowBinding.tvChatcontent.setMovementMethod(new LinkMovementMethodEx(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                if (!StringUtils.isBlank(url)) {
                    // For "tel" links, the number is whatever follows the last colon. For example,
                    // "tel:123" gives "123", which is passed to the call dialog.
                    if (url.startsWith("tel")) {
                        new CallPhoneDialog(mContext, url.substring(url.lastIndexOf(":") + 1)).tipShow();
                    } else {
                        // Every other non-blank link opens in the in-app web view with these
                        // display flags.
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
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

        // Returning true consumes the long press, so no ordinary click fires after the menu is
        // shown.
        rowBinding.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The numeric type on each item is what the click handler below switches on. Type
                // 5 is not used, and 7 (recall) is added only under the condition below.
                List<FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(new FunctionItem(R.drawable.opt_copy, "复制", 1));
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_task, "任务", 3));
                functionItems.add(new FunctionItem(R.drawable.opt_beiwang, "备忘", 4));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                // 自己发送且不足两分钟的消息可撤回
                if (user.getUserId().equals(message.getFromObjectId())) {
                    // The age is whole minutes, with the division truncating, so the recall item
                    // appears only while the message is under 120 seconds old. For example, a
                    // message sent 119 s ago gives 1 and is recallable, while one sent 120 s ago
                    // gives 2 and is not.
                    if (((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - CalendarUtil.stringToDateTime(message.getSendTime()).getTime()) / 1000 / 60) < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                // The popup is anchored at rawX and rawY as they stand when the long press fires.
                QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                        .setPopupItemList(functionItems)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View v, int row, int item, FunctionItem functionItem) {
                                int functionItemType = functionItem.getType();
                                if (1 == functionItemType) {
                                    // 得到剪贴板管理器
                                    ClipboardManager cmb5 = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // This copies the text as displayed, after the entity
                                    // replacements above, not the raw message content.
                                    ClipData mClipData = ClipData.newPlainText("text", rowBinding.tvChatcontent.getText().toString());
                                    cmb5.setPrimaryClip(mClipData);
                                    // The success toast is shown only if the clipboard reports it
                                    // now holds a clip.
                                    if (cmb5.hasPrimaryClip()) {
                                        ToastUtil.showToast(mContext, "复制成功");
                                    }
                                } else if (2 == functionItemType) {
                                    goForwardMessageIntent(message);
                                } else if (3 == functionItemType) {
                                    // The task title is likewise the displayed text of the
                                    // message.
                                    String taskTitle = rowBinding.tvChatcontent.getText().toString();
                                    Intent intent1 = StartActivityTools.getActivityIntent(mContext, "CardCreateActivity");
                                    intent1.putExtra("taskTitle", taskTitle);
                                    mContext.startActivity(intent1);
                                } else if (4 == functionItemType) {
                                    ToastUtil.showToast(mContext, "暂未开放");
                                } else if (6 == functionItemType) {
                                    deleteMessage(message);
                                } else if (7 == functionItemType) {
                                    chehuiMessage(message);
                                } else if (8 == functionItemType) {
                                    // Multi-select is not handled here. This posts an event for
                                    // the chat screen to switch into selection mode.
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                return true;
            }
        });
        return rowView;
    }
}
