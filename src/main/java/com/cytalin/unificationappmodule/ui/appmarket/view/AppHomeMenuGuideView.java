/*
 * Last guide step, for the avatar menu. Its fixed texts give the index 7/7, and its main button
 * sends "guide_ok" rather than a next-step message.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

import com.cytalin.commonunification.view.GuideView;

/**
 * 首页新手指引第 7 步（最后一步）：头像菜单。“知道了”回调 "guide_ok"，“上一步”回调 "guide_back"
 */
public class AppHomeMenuGuideView extends AppHomeGuideBaseView {

    public AppHomeMenuGuideView(Context context, GuideView.ClickCallBack clickCallBack) {
        super(context, "个人菜单", "点头像可以查看个人信息、切换单位和设置", "7/7", "知道了", "guide_ok", clickCallBack);
    }
}
