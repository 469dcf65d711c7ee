/*
 * A vertical letter index of A to Z plus "#", drawn in equal slots over the height inside the
 * padding. onTouchEvent maps the touch Y to a slot, and when the slot changes it stores it in
 * choose, notifies the listener, shows the letter in the optional TextView and redraws, so onDraw
 * highlights that letter. Lifting or cancelling the touch clears choose, the tinted background and
 * the TextView.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条。按住或滑过某个字母时回调，并在 setTextView 给的文字框里显示该字母
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted; otherwise an index into LETTERS.
     */
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * 触摸到的字母变化
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按住时显示当前字母的文字框
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        // When the padding leaves no height, nothing is drawn.
        if (height <= 0) {
            return;
        }
        float singleHeight = height / (float) LETTERS.length;
        // Text is 80% of a slot's height, capped at 12sp, e.g. a 20px slot at scaledDensity 2
        // gives min(16, 24) = 16px.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3F86F7") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyph is centered in its slot.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // e.g. height 540 with no top padding gives 27 slots of 20px, and y 45 gives 45 / 540 * 27
        // = 2.25, so index 2, "C". Touches well outside the bar give indexes outside 0..26, which
        // the range check below ignores.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Every action other than up and cancel, such as down and move, lands here and
                // tints the bar while it is touched.
                setBackgroundColor(Color.parseColor("#22000000"));
                // Only a change of slot fires the callback, so sliding within one letter does not
                // repeat it, and out-of-range indexes keep the earlier choice.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
