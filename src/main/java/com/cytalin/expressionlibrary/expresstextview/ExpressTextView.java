/*
 * Read-only text view that shows expression codes as images. It follows the same pattern as the
 * editable field: it stops every AnimatedImageSpan's GifDrawable in its current text before new
 * text is set and when it is detached. It also redraws on each frame notification.
 */
package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cytalin.expressionlibrary.utils.AnimatedImageSpan;
import com.cytalin.expressionlibrary.utils.ExpressionUtil;
import com.cytalin.expressionlibrary.utils.GifDrawable;

/**
 * 能显示表情的文字：setSpanText 把 "/名称" 表情码换成图片，动态表情换帧时重绘
 */
public class ExpressTextView extends TextView implements GifDrawable.UpdateListener {

    public ExpressTextView(Context context) {
        super(context);
    }

    public ExpressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示带表情码的文字
     */
    public void setSpanText(String text) {
        // Runs before setText, because the old spans, and with them their running GifDrawables,
        // are unreachable after the text is replaced.
        stopAnimations();
        // This view is handed in as the update listener, so each frame notification from a
        // GifDrawable in the new text reaches update().
        setText(ExpressionUtil.getExpressionString(getContext(), text == null ? "" : text, this));
    }

    @Override
    public void update() {
        // postInvalidate is used so the redraw request works whichever thread the notification
        // comes from.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, frame tasks would keep firing for a view that is no longer shown.
        stopAnimations();
        super.onDetachedFromWindow();
    }

    private void stopAnimations() {
        CharSequence current = getText();
        if (current instanceof Spanned) {
            Spanned spanned = (Spanned) current;
            for (AnimatedImageSpan span : spanned.getSpans(0, spanned.length(), AnimatedImageSpan.class)) {
                span.getGifDrawable().stop();
            }
        }
    }
}
