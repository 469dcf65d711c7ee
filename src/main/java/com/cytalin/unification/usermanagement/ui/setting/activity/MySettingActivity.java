/*
 * Shows the signed-in user's profile page. onCreate inflates the bound layout and sets up the
 * actionbar. It then fills the page in three steps that share the binding and the company adapter.
 * The avatar is drawn first from the locally held user, and the joined companies are read from the
 * local database. The registry profile is then requested asynchronously; its reply rebinds the
 * text fields and may redraw the avatar. Each step checks the inherited user first, so a missing
 * user leaves a bare page.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unification.usermanagement.databinding.MysettingLayoutBinding;
import com.cytalin.unification.usermanagement.ui.setting.adapter.SelectCompanyListAdapter;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 个人信息：头像、姓名、手机、邮箱、性别(注册中心的用户资料)、个性签名，以及我加入的单位和在其中的部门岗位。
 */
public class MySettingActivity extends CommonActivity {

    private MysettingLayoutBinding binding;
    private SelectCompanyListAdapter companyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.mysetting_layout);
        super.onCreate(savedInstanceState);
        // The actionbar calls look up views by id inside the layout, so they must come after the
        // setContentView above.
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("个人信息", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        // The adapter must be attached before showCompanyList, which hands it the current identity
        // and the list.
        companyListAdapter = new SelectCompanyListAdapter(this);
        binding.listviewMemOrgan.setAdapter(companyListAdapter);
        // Drawn from the local user straight away; getUserInfo may replace it later with the
        // registry photo.
        showAvator(user != null ? user.getUserAvator() : "");
        showCompanyList();
        // Runs last and returns at once when there is no user; its reply arrives later and
        // overwrites what the lines above bound.
        getUserInfo();
    }

    private void showAvator(String userPhoto) {
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(StringUtils.nullToString(userPhoto)),
                binding.imHeadPortrait, UnificationUserManagementApp.userLogoDisplayImgOption);
    }

    /**
     * 注册中心里的本人资料
     */
    private void getUserInfo() {
        if (user == null) {
            return;
        }
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("userId", user.getUserId());
        // The ConfigServer is built inline so this request goes to the registry server URL from
        // ApiApplication, read when the request asks for it.
        ImContactRequestApi.getContactInfoFromRegistry(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, params, header, new RequestListener<ImUserInfoResponse>() {
            @Override
            public void requestCallBack(ImUserInfoResponse response) {
                // A failed, invalid or data-less reply is dropped silently, so the values already
                // shown stay as they were.
                if (response == null || !response.isVaild() || response.getData() == null) {
                    return;
                }
                ImUserInfoEntity info = response.getData();
                binding.setLoginUser(info);
                String signature = StringUtils.nullToString(info.getSignature());
                // A blank signature shows the placeholder 未填写 instead of an empty line.
                binding.tvSignature.setText(StringUtils.isBlank(signature) ? "未填写" : signature);
                // Only a non-blank registry photo replaces the avatar, so an empty one never wipes
                // the image drawn from the local user.
                if (!StringUtils.isBlank(info.getUserPhoto())) {
                    showAvator(info.getUserPhoto());
                }
            }
        });
    }

    /**
     * 我加入的单位(本地保存的单位列表)，当前单位标“当前”
     */
    private void showCompanyList() {
        List<CompanyEntity> list = null;
        // A null user or a personal-center user gets no company list; only other users query the
        // local database by their user id.
        if (user != null && !user.isPersonalCenter()) {
            list = DbCompanyService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(), CompanyEntity.class)
                    .getCompanyListByUserId(user.getUserId(), "");
        }
        if (list == null || list.isEmpty()) {
            binding.linearCompanyList.setVisibility(View.GONE);
            return;
        }
        binding.linearCompanyList.setVisibility(View.VISIBLE);
        // user cannot be null here: list is only filled when user is non-null, and a null or empty
        // list has already returned above.
        companyListAdapter.selectCompany(user.getMyCurrentIdentity());
        companyListAdapter.setList(list);
    }
}
