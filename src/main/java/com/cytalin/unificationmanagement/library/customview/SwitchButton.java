/*
 * Draws an on/off switch as a pill-shaped track with a round thumb, both taken from the switchOpen
 * flag. Only setSwitchStatus changes that flag, and it invalidates so the next onDraw recolors the
 * track and moves the thumb. All drawing sizes come from the measured size minus padding.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关。点击不自己切换，由调用方在点击监听里 setSwitchStatus
 */
public class SwitchButton extends View {

    private boolean switchOpen;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwitchStatus(boolean open) {
        this.switchOpen = open;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return switchOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50×30 dp request unless the parent fixes or caps the size; e.g. at
        // density 2 the switch asks for 100×60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A corner radius of half the height turns both ends of the track into semicircles.
        float radius = h / 2f;
        // 轨道
        rect.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(switchOpen ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 圆钮
        float thumbRadius = radius - h / 15f;
        // The thumb's center sits one radius in from the right end when open and from the left end
        // when closed.
        float cx = switchOpen ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
