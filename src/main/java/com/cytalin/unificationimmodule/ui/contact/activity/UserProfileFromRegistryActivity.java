/*
 * Shows a profile looked up in the registry, by userId when the intent has a non-blank one and
 * otherwise by identityId. loadProfile picks the endpoint, and showProfile copies the reply into a
 * DbUser for the layout and takes the reply's userId. For someone other than the current user,
 * showProfile then asks ContactActionUtil.checkFriend whether they are already a friend. The
 * add-friend action does nothing until a profile has loaded.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.UserProfileFromRegistryLayoutBinding;
import com.cytalin.unificationimmodule.ui.contact.util.ContactActionUtil;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 注册中心里的个人资料（联系人、按手机号搜到的人、聊天头像）。
 * extras：userId 或 identityId（至少一个），可选 enterpriseName。
 * 非好友可“加好友”，非本人可“发消息”（建单聊后进聊天页）
 */
public class UserProfileFromRegistryActivity extends CommonActivity {
    private UserProfileFromRegistryLayoutBinding binding;
    private String userId;
    private String identityId;
    /**
     * Null until a load succeeds. The add-friend handler checks it, so clicks made before the
     * profile arrives are ignored.
     */
    private DbUser profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.user_profile_from_registry_layout);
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
        // The enterprise name comes only from the intent and is bound as given, null included; the
        // registry reply never changes it.
        binding.setEnterpriseName(getIntent().getStringExtra("enterpriseName"));
        binding.setFriendStatus(false);
        binding.linearInCurorgan.setVisibility(View.GONE);
        binding.linearContact.setVisibility(View.GONE);
        binding.linearCallVoice.setVisibility(View.GONE);
        // The action panel starts hidden and is shown only after showProfile finds a profile that
        // is not the current user's.
        binding.linearUserOpt.setVisibility(View.GONE);
        binding.addfriend.setText("加好友");
        binding.ivAddfriend.setImageResource(R.drawable.add_friend);
        setListener();
        loadProfile();
    }

    private void setListener() {
        binding.linearAddfriend.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile != null) {
                    // Adds by the loaded profile's userId rather than the intent's, so a lookup by
                    // identityId alone still sends a user id.
                    ContactActionUtil.addFriend(UserProfileFromRegistryActivity.this, profile.getUserId());
                }
            }
        }, null));
        binding.linearSendMsg.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // identityId is never updated from the reply, so this uses the intent's identityId
                // when present and otherwise the reply's userId.
                ContactActionUtil.startSingleChat(UserProfileFromRegistryActivity.this, user,
                        StringUtils.isBlank(identityId) ? userId : identityId);
            }
        }, null));
        binding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                loadProfile();
            }
        });
    }

    private void loadProfile() {
        // Both lookups use the registry URL, resolved when each request is made.
        ConfigServer registry = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        };
        RequestListener<ImUserInfoResponse> listener = new RequestListener<ImUserInfoResponse>() {
            @Override
            public void requestCallBack(ImUserInfoResponse response) {
                // A missing data object counts as a failure, just like a null or invalid response.
                if (response != null && response.isVaild() && response.getData() != null) {
                    showProfile(response.getData());
                    binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        };
        Map<String, String> params = new LinkedMap();
        // userId takes priority. The identity lookup runs only when userId is blank, so with both
        // extras present the identityId is not sent.
        if (!StringUtils.isBlank(userId)) {
            params.put("userId", userId);
            // This API takes params before the header, which is the reverse of the
            // getUserInfoByIdentityId calls elsewhere.
            ImContactRequestApi.getContactInfoFromRegistry(registry, params, ImApplication.getAppImp().getHeader(), listener);
        } else {
            params.put("identityId", identityId);
            ImContactRequestApi.getContactInfoFromRegistryByIdentity(registry, params, ImApplication.getAppImp().getHeader(), listener);
        }
    }

    private void showProfile(ImUserInfoEntity info) {
        // A fresh DbUser is built on each successful load, so a reload replaces the previous
        // profile completely.
        profile = new DbUser();
        profile.setUserId(info.getUserId());
        profile.setUserRealName(info.getRealName());
        profile.setUserMobile(info.getMobile());
        profile.setUserAvator(info.getUserPhoto());
        profile.setUserSex(info.getUserSex());
        profile.setEmail(info.getEmail());
        profile.setSignature(info.getSignature());
        // userId becomes the reply's value, which may be null; the self check below guards against
        // that.
        userId = info.getUserId();
        binding.setUser(profile);
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(info.getUserPhoto()), binding.userHeadAvatar,
                ImApplication.userLogoDisplayImgOption);

        // A null current user or a null userId both count as not self, so the action panel is
        // shown.
        boolean self = user != null && userId != null && userId.equals(user.getUserId());
        binding.linearUserOpt.setVisibility(self ? View.GONE : View.VISIBLE);
        if (!self) {
            // The friend state is resolved asynchronously. Until the callback runs, friendStatus
            // stays false and add-friend keeps its current visibility. On the user's own profile
            // no check is made.
            ContactActionUtil.checkFriend(userId, new ContactActionUtil.FriendStatusCallBack() {
                @Override
                public void onFriendStatus(boolean friend) {
                    binding.setFriendStatus(friend);
                    binding.linearAddfriend.setVisibility(friend ? View.GONE : View.VISIBLE);
                }
            });
        }
    }
}
