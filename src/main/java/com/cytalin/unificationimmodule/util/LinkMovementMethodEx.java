/*
 * Touch handler for text views that sends taps on links to a LinkClickListener and lets other
 * clickable spans handle their own clicks. onTouchEvent uses findSpans to map the touch point to a
 * text offset. Touches that miss every span fall through to LinkMovementMethod.
 */
package com.cytalin.unificationimmodule.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点链接时把链接地址交给 LinkClickListener，而不是直接打开浏览器；
 * 其他可点击文字（ClickableSpan）照常处理
 */
public class LinkMovementMethodEx extends LinkMovementMethod {

    private LinkClickListener linkClickListener;

    public LinkMovementMethodEx(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Both down and up over a span are consumed so the whole tap stays here. Only up triggers
        // a click, and only on the first span found.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            ClickableSpan[] spans = findSpans(widget, buffer, event);
            if (spans.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    ClickableSpan span = spans[0];
                    if (span instanceof URLSpan && linkClickListener != null) {
                        // If the listener returns false or there is no listener, the span's own
                        // onClick runs, which for a URLSpan opens the link as usual.
                        if (linkClickListener.onLinkClick(((URLSpan) span).getURL())) {
                            return true;
                        }
                    }
                    span.onClick(widget);
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    // 找出触点所在字符上的可点击文字
    private ClickableSpan[] findSpans(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        // Before layout there is no Layout, so the empty array sends the event on to the
        // superclass.
        if (layout == null) {
            return new ClickableSpan[0];
        }
        // Converts view coordinates to layout coordinates. For example, touch x 120 with left
        // padding 20 and no scroll gives 100.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        return buffer.getSpans(off, off, ClickableSpan.class);
    }
}
