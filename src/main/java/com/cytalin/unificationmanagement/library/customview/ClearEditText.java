/*
 * EditText that shows a drawn clear icon as its right compound drawable and clears the text when a
 * touch is released over that icon. updateClearIcon recomputes the icon on each text change and
 * focus change and leaves the left, top and bottom compound drawables as they are. The icon is a
 * private Drawable that paints a grey circle with a white cross, sized as an 18dp square in init.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除按钮，点它清空文字
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Example: at density 3 the icon is 54 by 54 pixels; setCompoundDrawables needs these
        // bounds because it does not size drawables itself.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable = new ClearDrawable();
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the icon for the starting text and focus, because the watcher only reacts to later
        // changes.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Skips calls that come before init has created the drawable.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; clearing it to null also makes onTouchEvent skip the
        // clear check.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area spans the right compound drawable and its padding, up to the inner edge
            // of the plain right padding. Example: width 600, total right padding 80 and right
            // padding 20 give x from 520 to 580.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires onTextChanged, which hides the icon because the length is now 0.
                // Returning true consumes the release, so super does not turn it into a click.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 灰色圆底白色叉
     */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius is half the shorter side, each cross arm reaches 40% of it from the
            // center, and the stroke is a fifth of it. Example: 54px bounds give radius 27, arm
            // 10.8 and stroke 5.4.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#C7C7CC"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(r / 5f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx + d, cy - d, cx - d, cy + d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the circle is transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
