/*
 * Lets the user pick a group member to mention after typing "@". getMembers fills allMembers from
 * the server while dropping the current user, and every change to the search box runs filter,
 * which rebuilds the shown rows from allMembers by name match. A tap posts the member's name and
 * id on the EventBus under notification_send_at_message and closes the screen, so the chat page
 * must be registered on the bus to receive it.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.ChatAtMemberListItemBinding;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 群聊里输入“@”后选择要提醒的成员：列出群成员（不含自己），可按名字筛选；
 * 点一人把名字交给聊天页（notification_send_at_message）并关闭
 */
public class AtActivity extends CommonActivity {

    private EditText et_at_search;
    private ListView listview_at_member;

    private String groupId;
    private String messageGatewayUrl;
    private AtMemberAdapter adapter;
    /**
     * Full member list from the last response; filter never changes it and only builds a new list
     * of rows to show.
     */
    private final List<ImGroupMemEntity> allMembers = new ArrayList<ImGroupMemEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.at_member_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        groupId = getIntent().getStringExtra("groupId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        setActionBarTitle("选择提醒的人", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new AtMemberAdapter();
        listview_at_member.setAdapter(adapter);
        listview_at_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImGroupMemEntity member = (ImGroupMemEntity) parent.getAdapter().getItem(position);
                Map<String, String> map = new LinkedMap();
                // 输入框里已经有“@”，这里只给名字
                map.put("atUserName", StringUtils.nullToString(member.getUserNickName()));
                // Both values travel in one map under atUserName and atUserId, the keys the
                // receiver of the event must read.
                map.put("atUserId", member.getUserId());
                EventBus.getDefault().post(new EventBusObject("notification_send_at_message", map));
                // Closes right after posting, returning to the chat page.
                finish();
            }
        });
        et_at_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a keyword made only of spaces shows every member.
                filter(s.toString().trim());
            }
        });
        getMembers();
    }

    private void getMembers() {
        Map<String, String> params = new LinkedMap();
        params.put("groupId", groupId);
        ImGroupRequestApi.getMemListByGroup(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // A blank extra falls back to the logged-in user's gateway, so user must be
                // non-null in that case.
                return StringUtils.isBlank(messageGatewayUrl) ? user.getMessageGatewayUrl() : messageGatewayUrl;
            }
        }, ImApplication.getAppImp().getHeader(), params, new RequestListener<ImGroupMemResponse>() {
            @Override
            public void requestCallBack(ImGroupMemResponse response) {
                // Cleared before the validity check, so a failed or empty response leaves no
                // members rather than stale ones.
                allMembers.clear();
                if (response != null && response.isVaild() && response.getData() != null) {
                    for (ImGroupMemEntity member : response.getData()) {
                        // Skips null entries and the logged-in user; user must be non-null here,
                        // as its id is read for every member.
                        if (member != null && !user.getUserId().equals(member.getUserId())) {
                            allMembers.add(member);
                        }
                    }
                }
                // Reapplies whatever is already typed, so text entered while the request was
                // running still filters the new list.
                filter(et_at_search.getText().toString().trim());
            }
        });
    }

    private void filter(String keyword) {
        List<ImGroupMemEntity> shown = new ArrayList<ImGroupMemEntity>();
        for (ImGroupMemEntity member : allMembers) {
            // contains is case-sensitive: for example, the keyword "an" keeps "Zhang" but drops
            // "Anna", and an empty keyword keeps everyone.
            if (keyword.length() == 0 || StringUtils.nullToString(member.getUserNickName()).contains(keyword)) {
                shown.add(member);
            }
        }
        adapter.setList(shown);
    }

    private class AtMemberAdapter extends MyBaseAdapter<ImGroupMemEntity> {

        AtMemberAdapter() {
            super(AtActivity.this);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            ChatAtMemberListItemBinding binding;
            if (convertView == null) {
                // DataBindingUtil.inflate returns the binding for chat_at_member_list_item, typed
                // here by the assignment.
                binding = DataBindingUtil.inflate(mInflater, R.layout.chat_at_member_list_item, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ChatAtMemberListItemBinding) convertView.getTag();
            }
            ImGroupMemEntity member = getItem(position);
            binding.setGroupMem(member);
            binding.tvAtMemberName.setText(StringUtils.nullToString(member.getUserNickName()));
            // The avatar URL is built from the member's identity photo and loaded with the shared
            // user-logo display options.
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(member.getIdentityPhoto()),
                    binding.ivAtMemberAvatar, ImApplication.userLogoDisplayImgOption);
            return convertView;
        }
    }
}
