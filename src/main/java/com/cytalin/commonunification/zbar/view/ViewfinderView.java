/*
 * Draws a scan overlay. getFramingRect computes a centred square, and onDraw dims everything
 * outside it and paints eight bars that form four corner brackets. Once drawViewfinder has been
 * called, onDraw also paints a scan line that moves down 5 px per frame and restarts at the top.
 * The animation keeps going by posting a delayed invalidate of the frame area while the view is
 * attached and shown.
 */
package com.cytalin.commonunification.zbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 取景框：四周半透明遮罩，中间方框带四个角和一条上下移动的扫描线
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF00A0F0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int scanLineTop = -1;
    private boolean drawing = false;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始（或重新开始）画取景框
     */
    public void drawViewfinder() {
        drawing = true;
        // -1 lies above any frame top, so the next onDraw puts the line back at the top of the
        // frame.
        scanLineTop = -1;
        invalidate();
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * 取景框位置：居中，边长为宽度的 3/5
     */
    public Rect getFramingRect() {
        int width = getWidth();
        int height = getHeight();
        // For a 1080 x 1920 view: side 648, left 216, top max(0, 636 - 129) = 507, giving the
        // frame (216, 507)-(864, 1155).
        int side = width * 3 / 5;
        int left = (width - side) / 2;
        // The frame is raised by a fifth of its side above true centre and clamped to 0 on short
        // views.
        int top = Math.max(0, (height - side) / 2 - side / 5);
        // The same Rect object is reused on every call, so a Rect held by a caller changes at the
        // next call.
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        Rect rect = getFramingRect();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The mask is drawn as four bands (above, left, right, below); the right and bottom bands
        // start one pixel past the frame edge.
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, paint);
        canvas.drawRect(rect.right + 1, rect.top, width, rect.bottom + 1, paint);
        canvas.drawRect(0, rect.bottom + 1, width, height, paint);

        // For a 648 px side: corner 54, thick max(4, 10) = 10.
        int corner = rect.width() / 12;
        int thick = Math.max(4, corner / 5);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(rect.left, rect.top, rect.left + corner, rect.top + thick, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + thick, rect.top + corner, paint);
        canvas.drawRect(rect.right - corner, rect.top, rect.right, rect.top + thick, paint);
        canvas.drawRect(rect.right - thick, rect.top, rect.right, rect.top + corner, paint);
        canvas.drawRect(rect.left, rect.bottom - thick, rect.left + corner, rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - corner, rect.left + thick, rect.bottom, paint);
        canvas.drawRect(rect.right - corner, rect.bottom - thick, rect.right, rect.bottom, paint);
        canvas.drawRect(rect.right - thick, rect.bottom - corner, rect.right, rect.bottom, paint);

        if (!drawing) {
            return;
        }
        // The line jumps back to the top when it lies outside the frame or has moved past bottom -
        // thick.
        if (scanLineTop < rect.top || scanLineTop > rect.bottom - thick) {
            scanLineTop = rect.top;
        }
        paint.setColor(Color.argb(200, 0, 160, 240));
        // The line is thick/2 + 1 tall (6 px when thick is 10) and inset by thick on both sides.
        canvas.drawRect(rect.left + thick, scanLineTop, rect.right - thick, scanLineTop + thick / 2 + 1, paint);
        scanLineTop += 5;
        if (isAttachedToWindow() && isShown()) {
            // Only the frame area is redrawn every 20 ms; when the view is detached or hidden the
            // loop stops until something invalidates the view again.
            postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
