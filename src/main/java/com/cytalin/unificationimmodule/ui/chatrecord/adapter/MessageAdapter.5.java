package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.RowReceivedLocationBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentLocationBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceBinding;
import com.cytalin.unificationimmodule.util.MessageUtils;
import com.cytalin.unificationimmodule.util.VoicePlayClickListener;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * List adapter for chat record rows, holding voice, location and call message bindings. Each row
 * builds its long-press menu from the same item types 2, 6, 7 and 8.
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {
    /**
     * Only the keys are used, as a record of message ids whose upload or send has already been
     * started; every value is an empty string.
     */
    private Map<String, String> singleMap = new LinkedMap();
    private DbUser user;
    private int rawX;
    private int rawY;
    private String sessionType;

    /**
     * Binds a received voice row. The duration always comes from the message content, since a
     * received message has no upload state.
     */
    private View handleVoiceMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedVoiceBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_voice, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            // The cast assumes the recycled view was inflated from row_received_voice. That holds
            // only while each row kind keeps its own view type.
            holder = (RowReceivedVoiceBinding) convertView.getTag();
        }

        setCommonData(message, holder.tvUserid, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);
        // Only when sessionType is "2" does the row show the enterprise card with the message's
        // enterprise name. Otherwise the card is hidden so a recycled row does not keep it.
        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        String localFileExtraString = message.getLocalFileExtra();
        // Message content must be a JSON object. For a null string Gson returns null, and the get
        // below then throws.
        final Map contentMap = new Gson().fromJson(content, Map.class);
        final Map localFileExtra = new Gson().fromJson(localFileExtraString, Map.class);
        // A missing key gives the string "null", which fails to parse and leaves second at 0. Gson
        // reads untyped JSON numbers as Double, so 5 arrives as "5.0", which Integer.parseInt also
        // rejects.
        String sencondStr = contentMap.get("second") + "";
        int second = 0;
        // Any parse failure is swallowed and the row is drawn with second = 0.
        try {
            second = Integer.parseInt(sencondStr);
        } catch (Exception e) {

        }

        // The bar width is set directly in pixels from the duration, and the label shows the same
        // value followed by a double quote.
        final int audioBarLength = MessageUtils.getAudioBarLength(second);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
        ll.width = audioBarLength;
        holder.ivVoice.setLayoutParams(ll);
        holder.tvLength.setText(second + "\"");


        // The play listener gets this adapter and the context cast to Activity, so mContext must
        // be an Activity.
        holder.ivVoice.setOnClickListener(new VoicePlayClickListener(message, holder.ivVoice, MessageAdapter.this, (Activity) mContext));
        holder.ivVoice.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    // Integer division truncates, so 119 s gives 1 minute and the type 7 item is
                    // offered, while 120 s gives 2 and it is not. A send time later than the
                    // current time gives a negative value and also passes.
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }

                // The popup is bound to this row's position and placed at the stored rawX/rawY.
                // The listener's own position arguments are ignored.
                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            // Type 8 acts on no single message; it only posts the event that
                            // switches the chat screen into select mode.
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire when the finger lifts.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Binds a sent voice row. The status decides where the duration is read from and whether an
     * upload is started.
     */
    private View handleVoiceMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentVoiceBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_voice, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentVoiceBinding) convertView.getTag();
        }

        // Sent rows pass null for the user id view, so setCommonData has to allow it.
        setCommonData(message, null, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);
        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        String localFileExtraString = message.getLocalFileExtra();
        final Map contentMap = new Gson().fromJson(content, Map.class);
        // Parsed for every status, but only the "0" and "-1" branches read it, and those require
        // local file extra to be a JSON object.
        final Map localFileExtra = new Gson().fromJson(localFileExtraString, Map.class);
        // Status "0" shows the loading icon and starts the upload, "-1" shows the resend icon, and
        // any other value hides the icon.
        if ("0".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
            // While unsent or failed, the duration comes from local file extra; once the status is
            // "1" or anything else, it comes from the message content.
            String sencondStr = localFileExtra.get("second") + "";
            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
            // The id is put in singleMap right after the upload starts, so rebinding this row
            // (scrolling, notifyDataSetChanged) while status is still "0" does not upload the same
            // file again.
            if (!singleMap.containsKey(message.getMessageId())) {
                uploadFile(message, localFileExtra, false);
                singleMap.put(message.getMessageId(), "");
            }


        } else if ("-1".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.msg_resend);
            String sencondStr = localFileExtra.get("second") + "";
            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            final int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
        } else if ("1".equals(message.getSendStatus())) { //发送成功
            holder.ivSending.setVisibility(View.GONE);
            String sencondStr = contentMap.get("second") + "";

            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
        } else {
            holder.ivSending.setVisibility(View.GONE);
            String sencondStr = contentMap.get("second") + "";

            int second = 0;
            try {
                second = Integer.parseInt(sencondStr);
            } catch (Exception e) {

            }

            int audioBarLength = MessageUtils.getAudioBarLength(second);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ivVoice.getLayoutParams();
            ll.width = audioBarLength;
            holder.ivVoice.setLayoutParams(ll);
            holder.tvLength.setText(second + "\"");
        }


        holder.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap resets the status to "0" and rebinds the list, so this row is redrawn
                // through the "0" branch.
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));
        holder.ivVoice.setOnClickListener(new VoicePlayClickListener(message, holder.ivVoice, MessageAdapter.this, (Activity) mContext));
        holder.ivVoice.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                return true;
            }
        });
        return convertView;
    }

    /**
     * Binds a received location row. A tap opens the map with the coordinates, and a long press
     * opens the action popup.
     */
    private View handleLocationMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedLocationBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_location, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedLocationBinding) convertView.getTag();
        }
        setCommonData(message, holder.tvUserid, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        final Map contentMap = new Gson().fromJson(content, Map.class);

        // Concatenating with "" turns a missing name into the text "null" rather than throwing.
        holder.tvLocation.setText(contentMap.get("name") + "");

        holder.tvLocation.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                return true;
            }
        });


        holder.tvLocation.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // "pt" must be a map whose "long" and "lat" values are strings. A missing
                    // "lat", a numeric value or a failed parse throws, is caught, and no map
                    // screen opens.
                    Map pointMap = (Map) contentMap.get("pt");
                    if (pointMap != null) {
                        // Only "long" is checked before both coordinates are read.
                        if (pointMap.containsKey("long")) {
                            Intent intentMapActivity = StartActivityTools.getActivityIntent(mContext, "BaiduMapActivity");
                            String longitude = (String) pointMap.get("long");
                            String latitude = (String) pointMap.get("lat");
                            intentMapActivity.putExtra("longitude", Double.parseDouble(longitude));
                            intentMapActivity.putExtra("latitude", Double.parseDouble(latitude));
                            mContext.startActivity(intentMapActivity);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, null));

        return convertView;
    }

    /**
     * Binds a sent location row. Status "0" sends the message once, and the resend icon resets the
     * status to "0".
     */
    private View handleLocationMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentLocationBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_location, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentLocationBinding) convertView.getTag();
        }
        setCommonData(message, null, holder.ivUserhead, holder.tvCurReadMember, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String content = message.getMessageContent();
        final Map contentMap = new Gson().fromJson(content, Map.class);


        if ("0".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
            holder.tvLocation.setText(contentMap.get("name") + "");
            // Same guard as the voice upload: sendMessageInAdapter runs at most once per message
            // id for the life of this adapter.
            if (!singleMap.containsKey(message.getMessageId())) {
                sendMessageInAdapter(message);
                singleMap.put(message.getMessageId(), "");
            }
        } else if ("-1".equals(message.getSendStatus())) {
            holder.ivSending.setVisibility(View.VISIBLE);
            holder.ivSending.setImageResource(R.drawable.msg_resend);
            holder.tvLocation.setText(contentMap.get("name") + "");
        } else if ("1".equals(message.getSendStatus())) { //发送成功
            holder.ivSending.setVisibility(View.GONE);
            holder.tvLocation.setText(contentMap.get("name") + "");

        } else {
            holder.ivSending.setVisibility(View.GONE);
            holder.tvLocation.setText(contentMap.get("name") + "");
        }

        holder.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));
        holder.tvLocation.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> functionItems = new ArrayList<FunctionItem>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                //如果不是自己发送的消息则不显示撤回功能
                if (user.getUserId().equals(message.getFromObjectId())) {
                    Date dataTime = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date datetime = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time = dataTime.getTime() - datetime.getTime();
                    long minute = (time / 1000) / 60;
                    if (minute < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int position1, int everyPosition, FunctionItem functionItem) {
                        int type = functionItem.getType();
                        if (2 == type) {
                            goForwardMessageIntent(message);
                        } else if (6 == type) {
                            deleteMessage(message);
                        } else if (7 == type) {
                            chehuiMessage(message);
                        } else if (8 == type) {
                            EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                        }
                    }
                }).show();
                return true;
            }
        });
        holder.tvLocation.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Map pointMap = (Map) contentMap.get("pt");
                    if (pointMap != null) {
                        if (pointMap.containsKey("long")) {
                            Intent intentMapActivity = StartActivityTools.getActivityIntent(mContext, "BaiduMapActivity");
                            String longitude = (String) pointMap.get("long");
                            String latitude = (String) pointMap.get("lat");
                            intentMapActivity.putExtra("longitude", Double.parseDouble(longitude));
                            intentMapActivity.putExtra("latitude", Double.parseDouble(latitude));
                            mContext.startActivity(intentMapActivity);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, null));
        return convertView;
    }

    /**
     * Binds a received video call row, showing the content text only.
     */
    private View handleVideoCallMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedVideoCallBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_video_call, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedVideoCallBinding) convertView.getTag();
        }

        // Call rows pass null for the read-member view as well as, on the sent side, the user id
        // view.
        setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
        // Call message content is shown as plain text. Unlike the voice and location rows, it is
        // not parsed as JSON.
        holder.tvChatcontent.setText(message.getMessageContent());
        return convertView;
    }

    private View handleVideoCallMessageSent(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowSentVideoCallBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_video_call, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentVideoCallBinding) convertView.getTag();
        }
        setCommonData(message, null, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
        holder.tvChatcontent.setText(message.getMessageContent());
        return convertView;
    }

    private View handleVoiceCallMessageReceived(final ImChatMessageEntity message, final int position, View convertView, final ViewGroup parent) {
        RowReceivedVoiceCallBinding holder = null;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_voice_call, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedVoiceCallBinding) convertView.getTag();
        }

        setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);
        holder.tvChatcontent.setText(message.getMessageContent());
        return convertView;
    }
}
