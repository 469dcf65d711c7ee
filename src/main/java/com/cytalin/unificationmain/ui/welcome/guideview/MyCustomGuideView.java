/*
 * Builds the body of a guide bubble by inflating a layout into this LinearLayout. It fills the
 * title and content text from an optional map, with built-in fallbacks, optionally replaces the
 * content block's layout parameters, and wires the OK button to an optional callback. All of this
 * runs once from the constructor through initView, so the constructor stores the map, parameters
 * and callback before calling it.
 */
package com.cytalin.unificationmain.ui.welcome.guideview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.view.GuideView;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmain.R;

import java.util.Map;

/**
 * 首页新手指引的内容：标题、说明和“知道了”。文字取 map 的 guide_title / guide_content，
 * 没有时用创建单位成功后的默认提示。点“知道了”回调 clickCallBack(view, "guide_ok")。
 */
public class MyCustomGuideView extends LinearLayout {

    private Map guideMap;
    private LinearLayout.LayoutParams p;
    private GuideView.ClickCallBack clickCallBack;

    /**
     * @param map           指引文字，可为空
     * @param p             内容块的布局参数，为 null 时用布局里的
     * @param clickCallBack 可为 null
     */
    public MyCustomGuideView(Context context, Map map, LinearLayout.LayoutParams p, GuideView.ClickCallBack clickCallBack) {
        super(context);
        this.guideMap = map;
        this.p = p;
        this.clickCallBack = clickCallBack;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.my_custom_guide_view, this);
        LinearLayout linear_guide_content = (LinearLayout) findViewById(R.id.linear_guide_content);
        TextView tv_guide_title = (TextView) findViewById(R.id.tv_guide_title);
        TextView tv_guide_content = (TextView) findViewById(R.id.tv_guide_content);

        // A null map yields an empty string here, which the blank check below replaces with the
        // default title; the same holds for the content.
        String title = guideMap != null ? StringUtils.nullToString(guideMap.get("guide_title")) : "";
        String content = guideMap != null ? StringUtils.nullToString(guideMap.get("guide_content")) : "";
        tv_guide_title.setText(StringUtils.isBlank(title) ? "单位创建成功" : title);
        tv_guide_content.setText(StringUtils.isBlank(content) ? "点这里进入单位首页，邀请成员、开通应用" : content);
        if (p != null) {
            linear_guide_content.setLayoutParams(p);
        }

        // The callback is optional; when present it receives the clicked view and the fixed tag
        // guide_ok, which lets one callback tell this action apart from others.
        findViewById(R.id.tv_guide_ok).setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.onClickCallBack(v, "guide_ok");
                }
            }
        }, null));
    }
}
