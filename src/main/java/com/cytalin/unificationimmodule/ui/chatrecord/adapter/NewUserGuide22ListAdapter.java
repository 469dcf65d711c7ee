/*
 * Reuses the user-helper adapter's row binding and click handling unchanged, and overrides only
 * iconRes so every entry shows a different drawable.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;

import com.cytalin.unificationimmodule.R;

/**
 * 管理员助手（模板 22）的帮助条目；与用户助手同样显示，图标不同
 */
public class NewUserGuide22ListAdapter extends NewUserGuideListAdapter {

    public NewUserGuide22ListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int iconRes() {
        return R.drawable.newuser_guide_icon;
    }
}
