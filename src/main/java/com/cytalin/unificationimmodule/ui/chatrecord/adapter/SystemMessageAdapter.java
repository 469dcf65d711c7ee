/*
 * Binds system-notice and payment-notice chat messages to list rows, choosing the row layout and
 * the rendering path from the session type given at construction. convertToView inflates a row and
 * caches its child views in a holder on first use. It then runs the shared header binding
 * (timestamp, enterprise name, unread marker) before a type-specific handler parses the message
 * content. The handlers read content as a JSON object whose messageTitle fills the title and whose
 * messageColumnList becomes key/value rows in a nested list, a highlighted banner, or plain text.
 * Because sessionType is private and only set in the constructor, a recycled view always has the
 * same layout and holder fields as a fresh one.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.entity.SystemMsgBusinessEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationroot.app.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each item is one ImChatMessageEntity, and the position doubles as the item id. One instance
 * renders only the session type it was built with.
 */
public class SystemMessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    /**
     * Compared as a string against "5", "18", "20", "88" and "22". Any other value still inflates
     * the default layout but runs no content handler, so only the shared header fields get bound.
     */
    private String sessionType;
    /**
     * Looked up once in the constructor for the logged-in user id. setCommonData reads its current
     * identity id for every row.
     */
    private DbUser user;

    public SystemMessageAdapter(Context context, String sessionType) {
        super(context);
        this.sessionType = sessionType;
        // The user is fetched once here rather than per row, so binding does not query this user
        // record again while scrolling.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        ImChatMessageEntity msg = getItem(position);
        msg.getMessageContentType();
        SystemMsgHolder holder = null;
        View ret = null;
        // Only a fresh row needs its child views found. The layout chosen by createViewByMessage
        // must contain the ids looked up for the same session type, or the holder gets null
        // fields.
        if (convertView == null) {
            ret = createViewByMessage(msg);
            holder = new SystemMsgHolder();
            holder.timestamp = ((TextView) ret.findViewById(R.id.timestamp));
            holder.iv_sys_avator = (RoundImageView) ret.findViewById(R.id.iv_sys_avator);
            holder.tv_yingyong_name = ((TextView) ret.findViewById(R.id.tv_yingyong_name));
            holder.tv_enterprise_name = ((TextView) ret.findViewById(R.id.tv_enterprise_name));
            holder.iv_read_status = ((ImageView) ret.findViewById(R.id.iv_read_status));

            // Types 5, 18, 20 and 88 all use the standard system layout and the same view set.
            // Types 18, 20 and 88 reach that layout through the default branch of
            // createViewByMessage.
            switch (sessionType) {
                case "5":
                    holder.linear_title1 = ((LinearLayout) ret.findViewById(R.id.linear_title1));
                    holder.iv_title_icon = ((ImageView) ret.findViewById(R.id.iv_title_icon));
                    holder.tv_sys_msg_title1 = ((TextView) ret.findViewById(R.id.tv_sys_msg_title1));
                    holder.tv_sys_msg_title = ((TextView) ret.findViewById(R.id.tv_sys_msg_title));
                    holder.tv_sys_msg_column_content = ((TextView) ret.findViewById(R.id.tv_sys_msg_column_content));
                    holder.listview_content = ((ListViewForScrollView) ret.findViewById(R.id.listview_content));
                    break;
                case "18":
                    holder.linear_title1 = ((LinearLayout) ret.findViewById(R.id.linear_title1));
                    holder.iv_title_icon = ((ImageView) ret.findViewById(R.id.iv_title_icon));
                    holder.tv_sys_msg_title1 = ((TextView) ret.findViewById(R.id.tv_sys_msg_title1));
                    holder.tv_sys_msg_title = ((TextView) ret.findViewById(R.id.tv_sys_msg_title));
                    holder.tv_sys_msg_column_content = ((TextView) ret.findViewById(R.id.tv_sys_msg_column_content));
                    holder.listview_content = ((ListViewForScrollView) ret.findViewById(R.id.listview_content));
                    break;
                case "20":
                    holder.linear_title1 = ((LinearLayout) ret.findViewById(R.id.linear_title1));
                    holder.iv_title_icon = ((ImageView) ret.findViewById(R.id.iv_title_icon));
                    holder.tv_sys_msg_title1 = ((TextView) ret.findViewById(R.id.tv_sys_msg_title1));
                    holder.tv_sys_msg_title = ((TextView) ret.findViewById(R.id.tv_sys_msg_title));
                    holder.tv_sys_msg_column_content = ((TextView) ret.findViewById(R.id.tv_sys_msg_column_content));
                    holder.listview_content = ((ListViewForScrollView) ret.findViewById(R.id.listview_content));
                    break;
                case "88":
                    holder.linear_title1 = ((LinearLayout) ret.findViewById(R.id.linear_title1));
                    holder.iv_title_icon = ((ImageView) ret.findViewById(R.id.iv_title_icon));
                    holder.tv_sys_msg_title1 = ((TextView) ret.findViewById(R.id.tv_sys_msg_title1));
                    holder.tv_sys_msg_title = ((TextView) ret.findViewById(R.id.tv_sys_msg_title));
                    holder.tv_sys_msg_column_content = ((TextView) ret.findViewById(R.id.tv_sys_msg_column_content));
                    holder.listview_content = ((ListViewForScrollView) ret.findViewById(R.id.listview_content));
                    break;
                // The payment layout has its own views, so the standard title and list fields stay
                // null in a payment holder and must not be touched by handleSysPayMessage.
                case "22"://支付消息
                    holder.ll_container = ((LinearLayout) ret.findViewById(R.id.ll_file_container));
                    holder.iv_pay_staus_icon = ((ImageView) ret.findViewById(R.id.iv_pay_staus_icon));
                    holder.tv_pay_status_msg_title = ((TextView) ret.findViewById(R.id.tv_pay_status_msg_title));
                    holder.linear_pay_info = ((ChildClickableLinearLayout) ret.findViewById(R.id.linear_pay_info));
                    holder.listview_pay_content = ((ListViewForScrollView) ret.findViewById(R.id.listview_pay_content));
                    holder.linear_pay_option = ((LinearLayout) ret.findViewById(R.id.linear_pay_option));
                    holder.tv_pay_option = ((TextView) ret.findViewById(R.id.tv_pay_option));
                    break;

                default:
                    break;
            }
            // The holder is stored on the row so a later call with this view as convertView can
            // skip the findViewById lookups.
            ret.setTag(holder);
        } else {
            ret = convertView;
            holder = (SystemMsgHolder) ret.getTag();
        }
        // Header binding runs for every session type, including unknown ones, so timestamp,
        // enterprise name and read-status views must exist in both layouts.
        setCommonData(position, msg, holder);
        // This dispatch mirrors the holder setup above: each handler uses only the holder fields
        // filled for its session type.
        switch (sessionType) {
            case "5":
                handleSysMessage(position, msg, holder);
                break;
            case "18":
                handleSysMessage(position, msg, holder);
                break;
            case "20":
                handleSysMessage(position, msg, holder);
                break;
            case "88":
                handleSysMessage(position, msg, holder);
                break;
            case "22"://支付消息
                handleSysPayMessage(position, msg, holder);
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * 根据会话类型创建item视图
     */
    private View createViewByMessage(ImChatMessageEntity message) {
        // Only "22" gets the payment layout; "5" and every other value fall back to the standard
        // system layout. Inflating with a null parent means the root's layout params from XML are
        // not applied against the list.
        switch (sessionType) {
            case "5":
                return mInflater.inflate(R.layout.system_message_item_layout, null);
            case "22"://支付消息
                return mInflater.inflate(R.layout.system_message_pay_item_layout, null);
            default:
                return mInflater.inflate(R.layout.system_message_item_layout, null);
        }
    }


    /**
     * 公共部分
     */
    private void setCommonData(int position, ImChatMessageEntity msg, SystemMsgHolder holder) {
        // An unparseable or missing send time falls back to the current time, so the header never
        // stays empty.
        Date date = CalendarUtil.stringToDateTime(msg.getSendTime());
        if (date == null) {
            date = new Date();
        }
        String timestampString = CalendarUtil.getTimestampString(date);
        holder.timestamp.setText(timestampString);
        // The first row always shows its time. Later rows hide it when isCloseEnough judges the
        // two timestamps near each other, which groups bursts of messages under one header.
        if (position == 0) {
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            ImChatMessageEntity preMsg = getItem(position - 1);
            // preDate is parsed from the current message's send time, with the same now-fallback
            // as above. It is then compared with the previous item's time.
            Date preDate = CalendarUtil.stringToDateTime(msg.getSendTime());
            if (preDate == null) {
                preDate = new Date();
            }
            if (preMsg != null) {
                Date preMsgDate = CalendarUtil.stringToDateTime(preMsg.getSendTime());
                if (preMsgDate == null) {
                    preMsgDate = new Date();
                }
                // If either time failed to parse, it becomes "now". For example, an unparseable
                // previous time compared with a recent current message is likely judged close, and
                // the header is hidden.
                if (CalendarUtil.isCloseEnough(preDate.getTime(), preMsgDate.getTime())) {
                    holder.timestamp.setVisibility(View.GONE);
                } else {
                    holder.timestamp.setVisibility(View.VISIBLE);
                }
            } else {
                holder.timestamp.setVisibility(View.VISIBLE);
            }
        }

        // Under app key MBXX01 the enterprise name is always shown, even when it is empty. The
        // identity lookup below runs only for other app keys.
        if ("MBXX01".equals(ImApplication.getAppImp().getCurrentAppKey())) {
            holder.tv_enterprise_name.setVisibility(View.VISIBLE);
            holder.tv_enterprise_name.setText(msg.getEnterpriseName());
        } else {
            String messageEnterpriseId = msg.getEnterpriseId();

            // The identity record is read from the database on every bind, using the current
            // identity id of the user cached at construction.
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
            // The name appears only when the message names an enterprise that differs from the
            // current identity's. A blank enterprise id or a missing identity hides it.
            if (!StringUtils.isBlank(messageEnterpriseId) && dbIdentityEntity != null) {
                if (messageEnterpriseId.equals(dbIdentityEntity.getEnterpriseId())) {
                    holder.tv_enterprise_name.setVisibility(View.GONE);
                } else {
                    holder.tv_enterprise_name.setVisibility(View.VISIBLE);
                    holder.tv_enterprise_name.setText(msg.getEnterpriseName());
                }
            } else {
                holder.tv_enterprise_name.setVisibility(View.GONE);
            }
        }
        // Only the exact string "1" counts as unread. Null or any other flag value hides the
        // marker.
        if ("1".equals(msg.getUnreadFlag())) {
            holder.iv_read_status.setVisibility(View.VISIBLE);
        } else {
            holder.iv_read_status.setVisibility(View.GONE);
        }
    }

    /**
     * 处理支付消息
     */
    private void handleSysPayMessage(int position, ImChatMessageEntity msg, SystemMsgHolder holder) {
        // The sender name line collapses entirely when no sender name is present, so the layout
        // has no empty gap.
        if (!StringUtils.isEmpty(msg.getFromObjectName())) {
            holder.tv_yingyong_name.setText(msg.getFromObjectName());
            holder.tv_yingyong_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_yingyong_name.setVisibility(View.GONE);
        }
        // Payment rows always use the fixed payment icon and never load a remote avatar.
        holder.iv_sys_avator.setImageResource(R.drawable.sys_msg_pay_icon);


        // A new list adapter is attached on every bind, so rows from a previously bound message
        // never carry over into a recycled view.
        SystemMsgContentListAdapter systemMessageListAdapter = new SystemMsgContentListAdapter(mContext);
        holder.listview_pay_content.setAdapter(systemMessageListAdapter);
        JsonValidator jsonValidator = new JsonValidator();
        String messageContent = msg.getMessageContent();
        // Content that is not a JSON object leaves the list empty from the fresh adapter and does
        // not write the title text.
        boolean isJsonObject = jsonValidator.isJsonObject(messageContent);
        if (isJsonObject) {
            // Any exception here, including a missing key, leaves the list empty and shows the
            // raw content as the title.
            try {
                JSONObject jsonObject = new JSONObject(messageContent);
                // getString throws when messageColumnList is absent. The title below is then never
                // set from messageTitle.
                String messageColumnStr = jsonObject.getString("messageColumnList");
                holder.tv_pay_status_msg_title.setText(StringUtils.nullToString(jsonObject.getString("messageTitle")));
                // Only an object-shaped column string is turned into rows here. An array or plain
                // string leaves the list empty but keeps the title.
                if (jsonValidator.isJsonObject(messageColumnStr)) {
                    // Gson fills the LinkedMap in document order, so rows appear in the order the
                    // keys were sent. Numeric JSON values arrive as Double, so an amount of 5 is
                    // shown as "5.0".
                    LinkedMap linkedMap = new Gson().fromJson(messageColumnStr, LinkedMap.class);
                    List<SystemMsgBusinessEntity> systemMsgBusinessEntities = new ArrayList<>();
                    for (Object key : linkedMap.keySet()) {
                        SystemMsgBusinessEntity businessEntity = new SystemMsgBusinessEntity();
                        // Concatenating with "" turns any key or value into text. A null becomes
                        // the literal "null" before nullToString sees it.
                        businessEntity.setKey(StringUtils.nullToString("" + key));
                        businessEntity.setValue(StringUtils.nullToString("" + linkedMap.get(key)));
                        systemMsgBusinessEntities.add(businessEntity);
                    }
                    systemMessageListAdapter.clear();
                    systemMessageListAdapter.addData(systemMsgBusinessEntities);
                }
            } catch (Exception e) {
                holder.tv_pay_status_msg_title.setText(messageContent);
            }
        }
    }

    /**
     * 处理系统消息
     */
    private void handleSysMessage(int position, ImChatMessageEntity msg, SystemMsgHolder holder) {
        // The module type is read from the configuration file on every bind. Cold-chain builds use
        // their own avatar and a fixed fallback sender name instead of hiding the name line.
        if ("module_cold".equals(PropertiesUtil.readData(mContext, "module_type", BaseApplication.config_file_path))) {
            if (!StringUtils.isEmpty(msg.getFromObjectName())) {
                // In this branch the name view's visibility is not changed. It stays however the
                // layout or the previous binding left it.
                holder.tv_yingyong_name.setText(msg.getFromObjectName());
            } else {
                holder.tv_yingyong_name.setText("冷链预警通知");
            }
            holder.iv_sys_avator.setImageResource(R.drawable.coldchain_msg_icon);
        } else {
            if (!StringUtils.isEmpty(msg.getFromObjectName())) {
                holder.tv_yingyong_name.setText(msg.getFromObjectName());
                holder.tv_yingyong_name.setVisibility(View.VISIBLE);
            } else {
                holder.tv_yingyong_name.setVisibility(View.GONE);
            }
            // School app keys MBXX01 and MBXX02 show a fixed local avatar. All other apps load the
            // sender photo by URL through ImageLoader with the shared user-logo display options.
            if ("MBXX01".equals(ImApplication.getAppImp().getCurrentAppKey())
                    || "MBXX02".equals(ImApplication.getAppImp().getCurrentAppKey())) {
                holder.iv_sys_avator.setImageResource(R.drawable.schoolstudent_icon);
            } else {
                ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(msg.getFromObjectPhoto()), holder.iv_sys_avator, ImApplication.userLogoDisplayImgOption);
            }
        }


        // A fresh adapter per bind discards rows from whatever message the recycled view showed
        // before.
        SystemMsgContentListAdapter systemMessageListAdapter = new SystemMsgContentListAdapter(mContext);
        holder.listview_content.setAdapter(systemMessageListAdapter);
        // The nested list rows are display-only, and any click listener a recycled view carried is
        // dropped.
        holder.listview_content.setOnItemClickListener(null);

        String messageContent = msg.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        boolean isJsonObject = jsonValidator.isJsonObject(messageContent);
        if (isJsonObject) {
            try {
                JSONObject jsonObject = new JSONObject(messageContent);
                // A missing messageColumnList throws JSONException, which is caught below. The raw
                // content then becomes the title.
                String messageColumnStr = jsonObject.getString("messageColumnList");
                holder.tv_sys_msg_title.setText(StringUtils.nullToString(jsonObject.getString("messageTitle")));

                // The column string picks one of three layouts. An array gives plain key/value
                // rows with no banner, an object gives rows plus an optional enrollment banner,
                // and anything else is shown as text.
                if (jsonValidator.isJsonArr(messageColumnStr)) {
                    holder.linear_title1.setVisibility(View.GONE);
                    holder.tv_sys_msg_column_content.setVisibility(View.GONE);
                    holder.listview_content.setVisibility(View.VISIBLE);
                    JSONArray jsonArray = new JSONArray(messageColumnStr);
                    List<SystemMsgBusinessEntity> systemMsgBusinessEntities = new ArrayList<>();
                    for (int i = 0, l = jsonArray.length(); i < l; i++) {
                        SystemMsgBusinessEntity businessEntity = new SystemMsgBusinessEntity();
                        JSONObject jsonObj = jsonArray.optJSONObject(i);
                        // optString yields an empty string for a missing key, so an element
                        // without "value" still produces a row with an empty value.
                        businessEntity.setKey(StringUtils.nullToString(jsonObj.optString("key")));
                        businessEntity.setValue(StringUtils.nullToString(jsonObj.optString("value")));
                        systemMsgBusinessEntities.add(businessEntity);
                    }
                    systemMessageListAdapter.clear();
                    systemMessageListAdapter.addData(systemMsgBusinessEntities);
                } else if (jsonValidator.isJsonObject(messageColumnStr)) {
                    holder.tv_sys_msg_column_content.setVisibility(View.GONE);
                    holder.listview_content.setVisibility(View.VISIBLE);
                    // Gson keeps key order and turns JSON numbers into Double. So {"enrollType":1}
                    // gives the value "1.0", while only the string "1" or "0" matches the banner
                    // checks below.
                    LinkedMap linkedMap = new Gson().fromJson(messageColumnStr, LinkedMap.class);
                    List<SystemMsgBusinessEntity> systemMsgBusinessEntities = new ArrayList<>();
                    String title1 = "";

                    String enrollType = "";

                    // A single pass both collects display rows and picks out marker keys. The
                    // title1 and enrollType values come from the enrollType entry wherever it sits
                    // in the map.
                    for (Object key : linkedMap.keySet()) {
                        if ("enrollType".equals(StringUtils.nullToString("" + key))) {
                            enrollType = StringUtils.nullToString("" + key);
                            title1 = StringUtils.nullToString("" + linkedMap.get(key));
                        }
                        SystemMsgBusinessEntity businessEntity = new SystemMsgBusinessEntity();
                        businessEntity.setKey(StringUtils.nullToString("" + key));
                        businessEntity.setValue(StringUtils.nullToString("" + linkedMap.get(key)));
                        // The audit-status row gets its status from the separate auditStatus
                        // entry, whether or not that entry comes earlier in the map.
                        if ("审核状态".equals(key) && linkedMap.containsKey("auditStatus")) {
                            businessEntity.setStatus(StringUtils.nullToString(linkedMap.get("auditStatus")));
                        }

                        // 标记字段不在列表中显示
                        if (!"auditStatus".equals(StringUtils.nullToString("" + key))
                                && !"enrollType".equals(StringUtils.nullToString("" + key))
                                && !"messageType".equals(StringUtils.nullToString("" + key))) {
                            // Rows for auditStatus, enrollType and messageType are skipped, though
                            // their values were already used for the status and banner.
                            systemMsgBusinessEntities.add(businessEntity);
                        }
                    }
                    systemMessageListAdapter.clear();
                    systemMessageListAdapter.addData(systemMsgBusinessEntities);
                    // enrollType is non-empty only if the key was present. Without it the banner
                    // stays hidden even when other columns exist.
                    if ("enrollType".equals(enrollType)) {
                        holder.linear_title1.setVisibility(View.VISIBLE);
                        // "1" gives the middle-school-entry banner in the theme title color, "0"
                        // the primary-school-entry banner in orange. Any other value, including a
                        // numeric "1.0", hides the banner.
                        if ("1".equals(title1)) {
                            SpannableStringBuilder warnContent = new SpannableStringBuilder("小升初通知");
                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            // The span covers the whole banner text, from 0 to its length, so the
                            // entire label is colored.
                            warnContent.setSpan(fcsRed, 0, warnContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_sys_msg_title1.setText(warnContent);
                            holder.iv_title_icon.setImageResource(R.drawable.xiaoshengchu);
                        } else if ("0".equals(title1)) {
                            SpannableStringBuilder warnContent = new SpannableStringBuilder("幼升小通知");
                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(ColorUtil.convertToColorInt("#fd850e"));
                            warnContent.setSpan(fcsRed, 0, warnContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_sys_msg_title1.setText(warnContent);
                            holder.iv_title_icon.setImageResource(R.drawable.youshengxiao);
                        } else {
                            holder.linear_title1.setVisibility(View.GONE);
                        }
                    } else {
                        holder.linear_title1.setVisibility(View.GONE);
                    }
                } else {
                    // A non-JSON column string is shown as plain text, and the list and banner are
                    // hidden.
                    holder.linear_title1.setVisibility(View.GONE);
                    holder.tv_sys_msg_column_content.setVisibility(View.VISIBLE);
                    holder.listview_content.setVisibility(View.GONE);
                    // A blank column string clears the text view's existing content.
                    if (!StringUtils.isBlank(messageColumnStr)) {
                        holder.tv_sys_msg_column_content.setText(messageColumnStr);
                    } else {
                        holder.tv_sys_msg_column_content.setText("");
                    }
                }
            } catch (JSONException e) {
                // This catch handles only JSONException, covering the missing messageColumnList or
                // messageTitle cases. The raw JSON text is then shown as the title.
                holder.linear_title1.setVisibility(View.GONE);
                holder.tv_sys_msg_title.setText(messageContent);
            }
        } else {
            // Plain-text content is shown unchanged as the title, with no banner.
            holder.linear_title1.setVisibility(View.GONE);
            holder.tv_sys_msg_title.setText(messageContent);
        }
    }

    /**
     * define the views for item
     */
    private static class SystemMsgHolder {
        /**
         * One holder type serves both layouts. Fields not looked up for the adapter's session type
         * stay null.
         */
        TextView timestamp, tv_sys_msg_title, tv_sys_msg_column_content, tv_sys_msg_title1, tv_yingyong_name, tv_enterprise_name;
        LinearLayout linear_title1, ll_container;
        ImageView iv_title_icon, iv_read_status;
        RoundImageView iv_sys_avator;
        ImageView iv_pay_staus_icon;
        TextView tv_pay_status_msg_title;
        LinearLayout linear_pay_option;
        TextView tv_pay_option;
        ListViewForScrollView listview_content;
        ChildClickableLinearLayout linear_pay_info;
        ListViewForScrollView listview_pay_content;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed and
        // cannot identify a message across data changes.
        return position;
    }

}
