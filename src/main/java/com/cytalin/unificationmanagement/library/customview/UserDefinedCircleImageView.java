/*
 * Clips whatever ImageView draws to a circle or to a rounded rectangle. The type value 1 selects a
 * rounded rectangle with corners of borderRadius dp, and every other value selects a circle. Each
 * setter stores its values and invalidates, so onDraw rebuilds the clip path on the next draw.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片
 */
public class UserDefinedCircleImageView extends ImageView {

    /**
     * Reset and refilled on each draw, so no new Path is allocated per frame.
     */
    private final Path clipPath = new Path();

    public UserDefinedCircleImageView(Context context) {
        super(context);
    }

    public UserDefinedCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserDefinedCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 圆形（默认），1 圆角矩形
     */
    private int type = 0;
    private int borderWidth = 0;
    private int borderColorType = 0;
    /**
     * 圆角半径（dp）
     */
    private int borderRadius = 0;

    /**
     * 设置形状
     *
     * @param type            0 圆形，1 圆角矩形
     * @param borderWidth     边框宽度（保留）
     * @param borderColorType 边框颜色类型（保留）
     */
    public void setType(int type, int borderWidth, int borderColorType) {
        this.type = type;
        this.borderWidth = borderWidth;
        this.borderColorType = borderColorType;
        invalidate();
    }

    /**
     * 圆角矩形的圆角半径（dp）
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public int getType() {
        return type;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        if (type == 1) {
            // borderRadius is in dp; e.g. 8 at density 3 gives 24 px corners.
            float radius = borderRadius * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(new android.graphics.RectF(0, 0, getWidth(), getHeight()), radius, radius,
                    Path.Direction.CW);
        } else {
            // Circle centered in the view with a radius of half the shorter side; e.g. a 200×120
            // px view gets a 60 px circle at (100, 60), and the left and right strips are clipped
            // away.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                    Path.Direction.CW);
        }
        // Saving before the clip and restoring after keeps the clip from reaching anything drawn
        // later on this canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        // Only the image is clipped: View.draw paints the background before onDraw, so the
        // background stays rectangular.
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
