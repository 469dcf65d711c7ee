/*
 * Shows the profile of a person inside an organisation. It reads userId, identityId and an
 * optional serverUrl from the intent and requests the profile from that server, or from the
 * registry when serverUrl is blank. Until the reply arrives the action panel is hidden and the
 * friend state is false. showProfile then fills in the ids from the reply and decides whether the
 * add-friend and send-message actions appear. Both click handlers read the userId and identityId
 * fields at click time, so they use the updated values once a load has succeeded.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.EmActivityUserProfileBinding;
import com.cytalin.unificationimmodule.ui.contact.util.ContactActionUtil;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 单位里的人的资料（组织通讯录、单位内搜人）：姓名、手机、邮箱、性别、签名、单位、部门、职位。
 * extras：userId、identityId、serverUrl（单位的业务网关，空时用注册中心）。
 * 非本人可加好友（已是好友时不显示）和发消息
 */
public class UserProfileActivity extends CommonActivity {
    /**
     * userId and identityId start from the intent extras and may be replaced by non-blank values
     * from the server reply. serverUrl keeps the intent value, which may be null.
     */
    private EmActivityUserProfileBinding binding;
    private String userId;
    private String identityId;
    private String serverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DataBindingUtil sets the content view and returns the binding before super.onCreate
        // runs.
        binding = DataBindingUtil.setContentView(this, R.layout.em_activity_user_profile);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("个人资料", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userId = StringUtils.nullToString(getIntent().getStringExtra("userId"));
        identityId = StringUtils.nullToString(getIntent().getStringExtra("identityId"));
        // Unlike the two ids, serverUrl is not passed through nullToString; a null or blank value
        // is handled in loadProfile.
        serverUrl = getIntent().getStringExtra("serverUrl");
        // These sections start hidden, and the friend state starts false. The action panel becomes
        // visible only after showProfile learns that the profile is not the current user's.
        binding.setFriendStatus(false);
        binding.linearUserInCurorgan.setVisibility(View.GONE);
        binding.linearUserContact.setVisibility(View.GONE);
        binding.linearUserCallVoice.setVisibility(View.GONE);
        binding.linearUserProfileOpt.setVisibility(View.GONE);
        binding.tvUserAddfriend.setText("加好友");
        binding.ivUserAddfriend.setImageResource(R.drawable.add_friend);
        setListener();
        loadProfile();
    }

    private void setListener() {
        binding.linearUserAddfriend.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever userId holds at click time, which is the server's id after a
                // successful load.
                ContactActionUtil.addFriend(UserProfileActivity.this, userId);
            }
        }, null));
        binding.linearUserSendMsg.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chats by identityId when one is known and falls back to userId. For example,
                // identityId "" with userId "U9" opens a chat with "U9".
                ContactActionUtil.startSingleChat(UserProfileActivity.this, user,
                        StringUtils.isBlank(identityId) ? userId : identityId);
            }
        }, null));
        binding.netStatusViewUserProfile.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                binding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                loadProfile();
            }
        });
    }

    private void loadProfile() {
        Map<String, String> params = new LinkedMap();
        // Both ids are sent, even if one is blank, so the server can match on either one.
        params.put("identityId", identityId);
        params.put("userId", userId);
        ImContactRequestApi.getUserInfoByIdentityId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Resolved when the request is made: an intent-supplied gateway wins, and a blank
                // or null serverUrl falls back to the registry URL.
                return StringUtils.isBlank(serverUrl) ? ApiApplication.getRegistryServerUrl() : serverUrl;
            }
        }, ImApplication.getAppImp().getHeader(), params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // A reply without data counts as a failure, just like a null or invalid response.
                if (response != null && response.isVaild() && response.getData() != null) {
                    showProfile(response.getData());
                    binding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    binding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    private void showProfile(Map<String, String> info) {
        // The whole map is handed to the layout, so each field the layout shows is read by its key
        // there.
        binding.setUserInfo(info);
        // The ids are overwritten only with non-blank values, so an intent id survives a reply
        // that leaves it out. For example, extras userId "" and identityId "I1" with a reply
        // userId "U9" give userId "U9" and keep "I1".
        if (!StringUtils.isBlank(info.get("userId"))) {
            userId = info.get("userId");
        }
        if (!StringUtils.isBlank(info.get("identityId"))) {
            identityId = info.get("identityId");
        }
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(info.get("userPhoto")),
                binding.ivUserHeadAvatar, ImApplication.userLogoDisplayImgOption);
        // Compared after the id update, so self is judged on the server's userId when one was
        // returned.
        boolean self = user != null && userId.equals(user.getUserId());
        // Only the exact string "1" means friends; a missing key or any other value counts as not
        // a friend.
        boolean friend = "1".equals(info.get("friendFlag"));
        binding.setFriendStatus(friend);
        // The current user sees no actions on their own profile. Among other people, add-friend is
        // hidden when they are already friends, while send-message stays.
        binding.linearUserProfileOpt.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.linearUserAddfriend.setVisibility(friend ? View.GONE : View.VISIBLE);
    }
}
