/*
 * Sizes, colors and fills an inline title bar that each method finds by id in the current content
 * view: its height, background, title, icons and text buttons. Each method looks its view up with
 * findViewById and returns without effect when the view is absent or of the wrong type, so calls
 * belong after the content view has been set. setActionbarHeight relies on the private
 * translucency check to decide whether the status bar height is added. The other setters are
 * independent of one another and can run in any order.
 */
package com.cytalin.instantmessage.base.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 所有界面的基类：布局里内联了标题栏（linear_actionbar_root / title / left_icon / left_text /
 * right_icon / right_text 等），这里的方法按 id 在当前内容视图里找到这些控件并设置它们
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 标题栏的标准高度（dp）
     */
    public static final int ACTIONBAR_HEIGHT_DP = 48;

    /**
     * 当前界面自身，供子类当作 Context 使用
     */
    protected Context context = this;

    /**
     * 设置标题栏高度：标准 48dp；状态栏透明（内容画到状态栏下面）时再加上状态栏高度，
     * 并把多出的部分作为顶部内边距，让标题栏的内容仍在状态栏下方
     *
     * @param actionbarId 标题栏根布局 id
     */
    public void setActionbarHeight(int actionbarId) {
        View actionbar = findViewById(actionbarId);
        // Returning on a missing view lets screens whose layout has no such bar call this without
        // throwing.
        if (actionbar == null) {
            return;
        }
        // Example: a 144px base height plus a 72px status bar gives a 216px bar with 72px of top
        // padding; without translucency the bar stays at the base height and its padding is
        // untouched.
        int height = DisplayUtil.dip2px(this, ACTIONBAR_HEIGHT_DP);
        int statusHeight = 0;
        if (isStatusBarTranslucent()) {
            statusHeight = DisplayUtil.getStatusHeight(this);
        }
        ViewGroup.LayoutParams params = actionbar.getLayoutParams();
        // Layout params are null before the view has a parent; the height is then left as it is,
        // but the padding below is still applied.
        if (params != null) {
            params.height = height + statusHeight;
            actionbar.setLayoutParams(params);
        }
        if (statusHeight > 0) {
            // Only the top padding changes, to the status bar height, so the bar's children sit
            // below the status bar while the left, right and bottom padding are kept.
            actionbar.setPadding(actionbar.getPaddingLeft(), statusHeight, actionbar.getPaddingRight(),
                    actionbar.getPaddingBottom());
        }
    }

    /**
     * 设置标题栏背景
     *
     * @param actionbarId   标题栏根布局 id
     * @param colorId       背景颜色资源，小于等于 0 时不设置
     * @param drawableId    背景图资源，-1 表示不用背景图（用颜色）
     */
    public void setActionBarBackground(int actionbarId, int colorId, int drawableId) {
        View actionbar = findViewById(actionbarId);
        if (actionbar == null) {
            return;
        }
        // The drawable takes priority: with drawableId 5 and colorId 7 only the drawable is set,
        // and when both are 0 or less the existing background stays.
        if (drawableId > 0) {
            actionbar.setBackgroundResource(drawableId);
        } else if (colorId > 0) {
            // getColor resolves a color resource id, so colorId must be a resource id and not a
            // raw ARGB value.
            actionbar.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置标题文字
     *
     * @param title   标题
     * @param titleId 标题 TextView 的 id
     */
    public void setActionBarTitle(String title, int titleId) {
        View view = findViewById(titleId);
        // instanceof is false for null as well, so a missing id is skipped. The view is made
        // visible because title views may start hidden.
        if (view instanceof TextView) {
            ((TextView) view).setText(title == null ? "" : title);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示标题栏上的图标并设置点击事件
     *
     * @param resId    图标资源
     * @param iconId   ImageView 的 id
     * @param listener 点击事件，可为 null
     */
    public void setActionbarIcon(int resId, int iconId, View.OnClickListener listener) {
        View view = findViewById(iconId);
        if (view == null) {
            return;
        }
        // A view that is not an ImageView gets the resource as its background instead.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
        view.setVisibility(View.VISIBLE);
        // Passing a null listener removes any click handler set earlier.
        view.setOnClickListener(listener);
    }

    /**
     * 显示标题栏上的网络图标（如用户头像）并设置点击事件
     *
     * @param url      图片地址
     * @param iconId   ImageView 的 id
     * @param options  图片加载参数（默认图、失败图等），可为 null
     * @param listener 点击事件，可为 null
     */
    public void setActionbarIcon(String url, int iconId, DisplayImageOptions options, View.OnClickListener listener) {
        View view = findViewById(iconId);
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // When ImageLoader has not been initialized, the options' empty-address image is shown
            // if there is one; otherwise the ImageView keeps its current content. An empty url is
            // passed as null so the loader sees a missing address.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(TextUtils.isEmpty(url) ? null : url, imageView, options);
            } else if (options != null && options.getImageForEmptyUri(getResources()) != null) {
                imageView.setImageDrawable(options.getImageForEmptyUri(getResources()));
            }
        }
        // Visibility and the listener are set even if nothing was loaded or the view is not an
        // ImageView.
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
    }

    /**
     * 显示标题栏上的文字按钮并设置点击事件
     *
     * @param text     文字
     * @param textId   TextView 的 id
     * @param listener 点击事件，可为 null
     */
    public void setTextViewVisibily(String text, int textId, View.OnClickListener listener) {
        View view = findViewById(textId);
        // A missing or non-TextView view returns before the visibility changes.
        if (!(view instanceof TextView)) {
            return;
        }
        ((TextView) view).setText(text == null ? "" : text);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
    }

    /**
     * True when the window has FLAG_TRANSLUCENT_STATUS or the decor view asks for
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN. Either flag means content is drawn under the status bar.
     */
    private boolean isStatusBarTranslucent() {
        if (getWindow() == null) {
            return false;
        }
        int flags = getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            return true;
        }
        int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
        return (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
