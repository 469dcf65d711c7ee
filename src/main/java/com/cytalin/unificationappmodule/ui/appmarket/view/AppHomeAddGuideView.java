/*
 * Fixes the title, hint, step counter 6/7, button text and callback key for one guide step, and
 * passes them with the caller's callback to AppHomeGuideBaseView.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

import com.cytalin.commonunification.view.GuideView;

/**
 * 首页新手指引第 6 步：右上角“+”。“下一步”回调 "guide_next"，“上一步”回调 "guide_back"
 */
public class AppHomeAddGuideView extends AppHomeGuideBaseView {

    public AppHomeAddGuideView(Context context, GuideView.ClickCallBack clickCallBack) {
        super(context, "快捷操作", "点这里可以扫一扫、发起聊天等", "6/7", "下一步", "guide_next", clickCallBack);
    }
}
