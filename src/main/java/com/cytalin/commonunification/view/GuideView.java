/*
 * Draws a full-window translucent overlay with a clear hole around a target view and positions
 * optional guide content next to that hole. show attaches the overlay to the decor view of the
 * target's Activity. Once the target has a size, placeGuide converts the target's window position
 * into this view's coordinates, computes the highlight rectangle and lays out the guide content
 * with margins. dispatchDraw paints the mask in an offscreen layer, clears the highlight shape,
 * then draws the children on top; hide detaches everything. Builder only forwards to the setters
 * of a single instance.
 */
package com.cytalin.commonunification.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 新手指引浮层：盖在整个界面上的半透明遮罩，目标控件处挖出一个（圆形/椭圆/矩形）亮区，
 * 指引内容（customGuideView）放在亮区的指定方向。用 Builder 创建，show 显示，hide 移除
 */
public class GuideView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 指引内容相对目标控件的方向
     */
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    /**
     * 亮区形状
     */
    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    /**
     * 指引内容里的点击回调
     */
    public interface ClickCallBack {
        void onClickCallBack(View view, Object object);
    }

    /**
     * ARGB: alpha 0xB3 (179 of 255, about 70 %) over black.
     */
    private static final int DEFAULT_BG_COLOR = 0xB3000000;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Highlight in this view's coordinates. It stays empty until placeGuide runs, so nothing is
     * cleared before then.
     */
    private final RectF highlight = new RectF();
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape myShape = MyShape.CIRCULAR;
    private int radius;
    private int bgColor = DEFAULT_BG_COLOR;
    private int offsetX;
    private int offsetY;
    private boolean hideOnTouchOutside = false;
    private boolean showing = false;
    /**
     * True while this view is registered as the target's global layout listener, which keeps show
     * from registering it twice.
     */
    private boolean waitingLayout = false;

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // CLEAR sets the pixels it covers to transparent within the current layer, which is how
        // the hole is cut out of the mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setCustomGuideView(View customGuideView) {
        this.customGuideView = customGuideView;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setShape(MyShape shape) {
        this.myShape = shape;
    }

    /**
     * 亮区比目标控件大出的距离（dp）；矩形时也是圆角半径
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setHideOnTouchOutside(boolean hideOnTouchOutside) {
        this.hideOnTouchOutside = hideOnTouchOutside;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 显示在目标控件所在界面的最上层；目标控件还没布局时等布局完成再显示
     */
    public void show() {
        if (targetView == null) {
            return;
        }
        // Unwraps ContextWrapper chains to find the Activity, falling back to the overlay's own
        // context.
        Activity activity = findActivity(targetView.getContext());
        if (activity == null) {
            activity = findActivity(getContext());
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Reattaches only when needed, so calling show again keeps the same parent and just
        // recomputes placement.
        if (getParent() != decor) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
        setVisibility(VISIBLE);
        // A zero size means the target is not laid out yet, so placement waits for onGlobalLayout.
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            placeGuide();
        } else if (!waitingLayout) {
            waitingLayout = true;
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    /**
     * 移除浮层
     */
    public void hide() {
        showing = false;
        // Unregisters a pending layout wait so a later layout pass cannot place the guide after
        // hiding.
        if (waitingLayout && targetView != null) {
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            waitingLayout = false;
        }
        if (customGuideView != null && customGuideView.getParent() == this) {
            removeView(customGuideView);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes before the target has a size are ignored, and the listener stays
        // registered for the next one.
        if (targetView == null || targetView.getWidth() == 0 || targetView.getHeight() == 0) {
            return;
        }
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        waitingLayout = false;
        if (showing) {
            placeGuide();
        }
    }

    /**
     * 按目标控件的位置计算亮区并摆放指引内容
     */
    private void placeGuide() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Subtracting the two window positions gives the target's offset inside this overlay.
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        float width = targetView.getWidth();
        float height = targetView.getHeight();
        float extra = dp(radius);
        if (myShape == MyShape.CIRCULAR) {
            float cx = left + width / 2f;
            float cy = top + height / 2f;
            // The circle covers the larger side plus the margin. A 100x40 target with radius 10 at
            // density 2 gives extra 20 and r = 70, a 140x140 square around the target's centre.
            float r = Math.max(width, height) / 2f + extra;
            highlight.set(cx - r, cy - r, cx + r, cy + r);
        } else {
            // ELLIPSE and RECTANGULAR use the target bounds grown by extra on every side.
            highlight.set(left - extra, top - extra, left + width + extra, top + height + extra);
        }

        if (customGuideView != null) {
            if (customGuideView.getParent() != this) {
                if (customGuideView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
                }
                // Added with WRAP_CONTENT FrameLayout params. The cast to LayoutParams below
                // relies on the view being a child of this overlay by then.
                addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // Before the overlay is laid out its width is still 0, so the screen width is used
            // instead.
            int parentWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Measured only to learn its size for positioning: the width is capped at the overlay
            // width and the height is free.
            customGuideView.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int guideWidth = customGuideView.getMeasuredWidth();
            int guideHeight = customGuideView.getMeasuredHeight();
            LayoutParams params = (LayoutParams) customGuideView.getLayoutParams();
            int x;
            int y;
            // Each direction sets the guide's corner against a highlight edge. TOP and BOTTOM
            // align its left edge with the highlight's left, and LEFT and RIGHT align its top with
            // the highlight's top.
            switch (direction) {
                case TOP:
                    x = (int) highlight.left;
                    y = (int) highlight.top - guideHeight;
                    break;
                case LEFT:
                    x = (int) highlight.left - guideWidth;
                    y = (int) highlight.top;
                    break;
                case RIGHT:
                    x = (int) highlight.right;
                    y = (int) highlight.top;
                    break;
                case LEFT_TOP:
                    x = (int) highlight.left - guideWidth;
                    y = (int) highlight.top - guideHeight;
                    break;
                case LEFT_BOTTOM:
                    x = (int) highlight.left - guideWidth;
                    y = (int) highlight.bottom;
                    break;
                case RIGHT_TOP:
                    x = (int) highlight.right;
                    y = (int) highlight.top - guideHeight;
                    break;
                case RIGHT_BOTTOM:
                    x = (int) highlight.right;
                    y = (int) highlight.bottom;
                    break;
                case BOTTOM:
                default:
                    x = (int) highlight.left;
                    y = (int) highlight.bottom;
                    break;
            }
            // 不超出屏幕左右边
            x = Math.max(0, Math.min(x + offsetX, parentWidth - guideWidth));
            // For example, highlight.left 30 with offsetX -50 gives x = 0.
            params.leftMargin = x;
            // The vertical offset is applied here, and a negative result is raised to 0.
            params.topMargin = Math.max(0, y + offsetY);
            customGuideView.setLayoutParams(params);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing into a separate layer lets CLEAR remove only mask pixels. After restoreToCount
        // the layer is composited over the window, so the hole shows what lies beneath the
        // overlay.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(bgColor);
        if (!highlight.isEmpty()) {
            switch (myShape) {
                case CIRCULAR:
                    // For CIRCULAR the highlight is square, so half its width is the radius.
                    canvas.drawCircle(highlight.centerX(), highlight.centerY(), highlight.width() / 2f, clearPaint);
                    break;
                case ELLIPSE:
                    canvas.drawOval(highlight, clearPaint);
                    break;
                case RECTANGULAR:
                default:
                    // The corner radius uses the same dp value as the margin around the target.
                    canvas.drawRoundRect(highlight, dp(radius), dp(radius), clearPaint);
                    break;
            }
        }
        canvas.restoreToCount(save);
        // Children are drawn after the mask so the guide content is never darkened.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by the guide content reach here. Any ACTION_UP then hides the
        // overlay, whether or not it fell inside the highlight.
        if (hideOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // 遮罩吃掉所有触摸，指引期间不能操作下面的界面
        return true;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 创建指引浮层
     */
    public static class Builder {

        private final GuideView guideView;

        /**
         * Private, so newInstance is the only way to get a Builder.
         */
        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.setTargetView(target);
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.setCustomGuideView(view);
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.setDirection(direction);
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.setShape(shape);
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.setRadius(radius);
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.setBgColor(color);
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.setOffsetX(x);
            guideView.setOffsetY(y);
            return this;
        }

        public Builder setHideOnTouchOutside(boolean hide) {
            guideView.setHideOnTouchOutside(hide);
            return this;
        }

        /**
         * Returns the same instance on every call, so setter calls made after build still change
         * that view.
         */
        public GuideView build() {
            return guideView;
        }
    }
}
