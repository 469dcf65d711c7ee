/*
 * Shows a profile opened from a scanned personal QR code, using the userId and identityId carried
 * in the intent. It always requests the profile from the registry server, and the reply updates
 * the ids, the avatar and the visibility of the actions. Until a reply arrives the action panel
 * stays hidden. The add-friend and send-message handlers read the id fields when clicked, so they
 * use the server's values after a successful load.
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
import com.cytalin.unificationimmodule.databinding.UserProfileFromQrcodeLayoutBinding;
import com.cytalin.unificationimmodule.ui.contact.util.ContactActionUtil;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 扫个人二维码打开的资料页。extras：userId、identityId（二维码里的）。非本人可加好友、发消息
 */
public class UserProfileByQRCodeActivity extends CommonActivity {
    private UserProfileFromQrcodeLayoutBinding binding;
    private String userId;
    /**
     * Both ids start from the QR code extras; the server reply may replace them in loadProfile.
     */
    private String identityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.user_profile_from_qrcode_layout);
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
        binding.setFriendStatus(false);
        // The action panel is hidden until the reply shows the profile belongs to someone other
        // than the current user.
        binding.linearUserOpt.setVisibility(View.GONE);
        binding.addfriend.setText("加好友");
        binding.ivAddfriend.setImageResource(R.drawable.add_friend);
        binding.linearAddfriend.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActionUtil.addFriend(UserProfileByQRCodeActivity.this, userId);
            }
        }, null));
        binding.linearSendMsg.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers identityId and falls back to userId when identityId is blank.
                ContactActionUtil.startSingleChat(UserProfileByQRCodeActivity.this, user,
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
        // The first load runs straight from onCreate; it does not reload on resume.
        loadProfile();
    }

    private void loadProfile() {
        Map<String, String> params = new LinkedMap();
        params.put("identityId", identityId);
        params.put("userId", userId);
        ImContactRequestApi.getUserInfoByIdentityId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Always the registry; this screen takes no per-organisation server.
                return ApiApplication.getRegistryServerUrl();
            }
        }, ImApplication.getAppImp().getHeader(), params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // Any failure returns before the bindings or id fields are touched, so the screen
                // keeps its initial hidden-actions state.
                if (response == null || !response.isVaild() || response.getData() == null) {
                    binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    return;
                }
                Map<String, String> info = response.getData();
                binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                binding.setUserInfo(info);
                // userId is replaced by the reply's value even when that value is missing; only
                // identityId keeps its QR value when the reply's is blank.
                userId = StringUtils.nullToString(info.get("userId"));
                if (!StringUtils.isBlank(info.get("identityId"))) {
                    identityId = info.get("identityId");
                }
                ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(info.get("userPhoto")),
                        binding.userHeadAvatar, ImApplication.userLogoDisplayImgOption);
                // self is decided on the userId just taken from the reply.
                boolean self = user != null && userId.equals(user.getUserId());
                // The friend flag counts only when it is exactly "1".
                boolean friend = "1".equals(info.get("friendFlag"));
                binding.setFriendStatus(friend);
                binding.linearUserOpt.setVisibility(self ? View.GONE : View.VISIBLE);
                // Add-friend is hidden for existing friends; the action panel as a whole is hidden
                // only on the user's own profile.
                binding.linearAddfriend.setVisibility(friend ? View.GONE : View.VISIBLE);
            }
        });
    }
}
