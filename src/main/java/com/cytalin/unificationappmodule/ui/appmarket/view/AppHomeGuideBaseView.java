/*
 * Abstract base for one step of the home-screen guide. It inflates a shared layout and fills the
 * title, content, step index and main button text from the constructor arguments. Both buttons go
 * to one optional callback. The back button always reports "guide_back", while the main button
 * reports the nextMessage a subclass passes, so the guide host tells steps apart only by these
 * strings.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.view.GuideView;
import com.cytalin.unificationappmodule.R;

/**
 * 首页新手指引的一步：标题、说明、步数，“上一步”回调 "guide_back"，主按钮回调 nextMessage
 */
abstract class AppHomeGuideBaseView extends LinearLayout {

    /**
     * May be null, in which case callBack ignores every click.
     */
    protected final GuideView.ClickCallBack clickCallBack;

    AppHomeGuideBaseView(Context context, String title, String content, String index, String nextText,
                         final String nextMessage, GuideView.ClickCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById calls below resolve against it.
        inflate(context, R.layout.app_home_guide_view, this);
        ((TextView) findViewById(R.id.tv_guide_title)).setText(title);
        ((TextView) findViewById(R.id.tv_guide_content)).setText(content);
        ((TextView) findViewById(R.id.tv_guide_index)).setText(index);
        TextView tv_guide_next = (TextView) findViewById(R.id.tv_guide_next);
        tv_guide_next.setText(nextText);
        findViewById(R.id.tv_guide_back).setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack(v, "guide_back");
            }
        }, null));
        tv_guide_next.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack(v, nextMessage);
            }
        }, null));
    }

    /**
     * Both buttons go through this one method. The null check lets a step be shown without a host
     * listening.
     */
    private void callBack(View v, String message) {
        if (clickCallBack != null) {
            clickCallBack.onClickCallBack(v, message);
        }
    }
}
