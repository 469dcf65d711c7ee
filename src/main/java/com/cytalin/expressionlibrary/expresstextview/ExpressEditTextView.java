/*
 * Editable text field that shows expression codes as images through ExpressionUtil and redraws
 * while any animated image is running. Before new text is set, and when the view leaves the
 * window, it stops the GifDrawable of every AnimatedImageSpan in the current text. This keeps old
 * animations from running on.
 */
package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cytalin.expressionlibrary.utils.AnimatedImageSpan;
import com.cytalin.expressionlibrary.utils.ExpressionUtil;
import com.cytalin.expressionlibrary.utils.GifDrawable;

/**
 * 能显示表情的输入框：setSpanText 把 "/名称" 表情码换成图片（文字内容仍是表情码）
 */
public class ExpressEditTextView extends EditText implements GifDrawable.UpdateListener {

    public ExpressEditTextView(Context context) {
        super(context);
    }

    public ExpressEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 替换全部内容（光标位置由调用方再设置）
     */
    public void setSpanText(String text) {
        // The old text's animations must be stopped first; once setText replaces the spans they
        // can no longer be found, and their frame tasks would keep posting.
        stopAnimations();
        // Null becomes an empty string. This view is passed as the update listener, so animated
        // spans in the new text redraw it on each frame.
        setText(ExpressionUtil.getExpressionString(getContext(), text == null ? "" : text, this));
    }

    @Override
    public void update() {
        // postInvalidate can be called from any thread. It requests a redraw so the span's draw
        // picks up the current frame.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame posting once the view is off screen.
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
