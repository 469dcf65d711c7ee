/*
 * Binds each audit-type session record to one row and, inside that row, a nested list of field
 * lines taken from the record's latest message. convertToView fills the row binding, gives the
 * binding both the record and this adapter, then sets the time and unread badge directly and
 * attaches a fresh ContentLineAdapter. All three readers of the latest content go through parse,
 * which returns null for anything that is not a JSON object. Plain text therefore becomes the
 * whole title, gets only the fallback subtitle, and produces no field lines.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.databinding.CompanyShenheRecordSysItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.ShenhequnContentItemLayoutBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 单位审核类会话的列表：每行是 company_shenhe_record_sys_item_layout（会话名、消息标题、副标题、时间、未读数），
 * 下面逐行列出最近一条消息里的字段（shenhequn_content_item_layout）。
 * 最近消息是 JSON 时，标题取 messageTitle / briefTitle，字段取 messageColumnList（[{label, value}]）；
 * 否则整段文字作为标题
 */
public class CompanyShenHeRecordListAdapter extends MyBaseAdapter<ImRecord> {

    public CompanyShenHeRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CompanyShenheRecordSysItemLayoutBinding binding;
        // The binding is stored in the row view's tag, so a recycled row reuses it instead of
        // inflating again.
        if (convertView == null) {
            binding = CompanyShenheRecordSysItemLayoutBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CompanyShenheRecordSysItemLayoutBinding) convertView.getTag();
        }
        ImRecord record = getItem(position);
        binding.setShenhequnAdapter(this);
        binding.setRecord(record);
        // Pending bindings are run now, before the direct setText calls below, so a later binding
        // pass cannot overwrite the values set by hand.
        binding.executePendingBindings();
        binding.timestamp.setText(StringUtils.nullToString(record.getLastestMessageTime()));
        String unread = StringUtils.nullToString(record.getUnreadCount());
        // The badge shows only for a non-blank count other than the exact string "0". For example,
        // "3" shows it, while "0" and "" hide it.
        boolean hasUnread = !StringUtils.isBlank(unread) && !"0".equals(unread);
        binding.tvUnreadMsgNumber.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        binding.tvUnreadMsgNumber.setText(unread);

        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // record's field lines.
        binding.listviewContent.setAdapter(new ContentLineAdapter(mContext, contentLines(record)));
        return convertView;
    }

    /**
     * 消息标题
     */
    public String showMsgTitle(ImRecord record) {
        if (record == null) {
            return "";
        }
        JSONObject json = parse(record.getLastestContent());
        // Content that is not a JSON object is shown whole as the title.
        if (json == null) {
            return StringUtils.nullToString(record.getLastestContent());
        }
        String title = json.optString("messageTitle");
        // Without a non-blank messageTitle, briefTitle is used, and content only when briefTitle
        // is missing altogether. A present but empty briefTitle gives "", and an object lacking
        // all three keys also gives "".
        return StringUtils.isBlank(title) ? json.optString("briefTitle", json.optString("content")) : title;
    }

    /**
     * 副标题：消息的 messageSubTitle，没有时为对方单位名
     */
    public String showMsgSubTitle(ImRecord record) {
        if (record == null) {
            return "";
        }
        JSONObject json = parse(record.getLastestContent());
        String sub = json == null ? "" : json.optString("messageSubTitle");
        if (StringUtils.isBlank(sub)) {
            // Before falling back to the target enterprise name, a non-blank sessionNameSub is
            // preferred. Non-JSON content always reaches this fallback, because sub starts as "".
            sub = StringUtils.isBlank(record.getSessionNameSub()) ? record.getTargetEnterpriseName() : record.getSessionNameSub();
        }
        return StringUtils.nullToString(sub);
    }

    /**
     * Turns messageColumnList into label/value maps in array order. Elements that are not objects
     * are skipped, and a missing label or value becomes "". Returns an empty list when the content
     * is not JSON or has no such array, and the inner list then shows no rows.
     */
    private static List<Map<String, String>> contentLines(ImRecord record) {
        List<Map<String, String>> lines = new ArrayList<Map<String, String>>();
        JSONObject json = parse(record.getLastestContent());
        JSONArray columns = json == null ? null : json.optJSONArray("messageColumnList");
        if (columns != null) {
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.optJSONObject(i);
                if (column != null) {
                    Map<String, String> line = new LinkedHashMap<String, String>();
                    line.put("label", column.optString("label"));
                    line.put("value", column.optString("value"));
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    private static JSONObject parse(String text) {
        // Only text whose trimmed form starts with "{" is tried, so plain text and JSON arrays
        // return null without throwing.
        if (StringUtils.isBlank(text) || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 字段行：shenhequn_content_item_layout 绑定
     */
    private static class ContentLineAdapter extends MyBaseAdapter<Map<String, String>> {

        /**
         * Takes the lines at construction, one map per row, and each map is handed to the layout
         * through setContentMap.
         */
        ContentLineAdapter(Context context, List<Map<String, String>> lines) {
            super(context, lines);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            ShenhequnContentItemLayoutBinding binding;
            if (convertView == null) {
                binding = ShenhequnContentItemLayoutBinding.inflate(mInflater, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ShenhequnContentItemLayoutBinding) convertView.getTag();
            }
            binding.setContentMap(getItem(position));
            binding.executePendingBindings();
            return convertView;
        }
    }
}
