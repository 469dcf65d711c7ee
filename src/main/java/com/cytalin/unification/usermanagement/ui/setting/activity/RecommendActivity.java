/*
 * Opens the recommend-to-friends screen. onCreate sets up the layout and actionbar and hands the
 * activity to the binding. A click on the card reaches onClick, which builds the share parameters
 * and shows the share dialog.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unification.usermanagement.databinding.RecommendLayoutBinding;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 推荐给好友：点推荐卡片打开分享框(分享类型 "0"，邀请下载本应用)。
 */
public class RecommendActivity extends CommonActivity {

    private RecommendLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.recommend_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("推荐给好友", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        // Gives the layout this activity so its click binding can reach onClick.
        binding.setRecommendActivity(this);
    }

    /**
     * 推荐卡片的点击(由绑定调用)
     */
    public void onClick(View view) {
        // LinkedMap keeps insertion order, so appKey always comes first, followed by the user
        // fields when there is a user.
        Map<String, String> shareMap = new LinkedMap();
        shareMap.put("appKey", UnificationUserManagementApp.getAppImp().getCurrentAppKey());
        // Without a user only appKey is put in the map, and the dialog still opens.
        if (user != null) {
            shareMap.put("userId", user.getUserId());
            shareMap.put("realName", user.getUserRealName());
        }
        new WXshareDialog(RecommendActivity.this, shareMap, "0").tipShow();
    }
}
