/*
 * Drawable that decodes a GIF with Movie and picks the frame from how long ago the drawable was
 * created. While running, a main-looper task invalidates it and notifies the listener every 60 ms
 * until stop. A failed decode leaves movie null. The bounds are then zero, draw does nothing and
 * start refuses to run.
 */
package com.cytalin.expressionlibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 动态表情：解码 gif 并循环播放，每换一帧调用 UpdateListener.update()（显示它的控件据此重绘）
 */
public class GifDrawable extends Drawable {

    /**
     * 帧间隔（毫秒）
     */
    private static final long FRAME_DELAY = 60L;
    /**
     * Used as the loop length when the movie reports no positive duration, so the modulo in draw
     * never divides by zero.
     */
    private static final int DEFAULT_DURATION = 1000;

    /**
     * 换帧通知
     */
    public interface UpdateListener {
        void update();
    }

    private final Movie movie;
    private final int duration;
    private final UpdateListener updateListener;
    /**
     * Bound to the main looper, so frame tasks and listener calls run on the UI thread whichever
     * thread built the drawable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The animation clock starts at construction, not at start(), so a restart resumes at the
     * frame the elapsed time points to.
     */
    private final long startTime = SystemClock.uptimeMillis();
    private boolean running = false;

    /**
     * Re-posts itself while running is true; stop both clears the flag and removes any pending
     * post, so the chain ends either way.
     */
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            invalidateSelf();
            if (updateListener != null) {
                updateListener.update();
            }
            handler.postDelayed(this, FRAME_DELAY);
        }
    };

    /**
     * @param context        上下文（用于按屏幕密度缩放）
     * @param source         gif 数据，读完后关闭
     * @param updateListener 换帧通知，可为 null（只显示第一帧）
     */
    public GifDrawable(Context context, InputStream source, UpdateListener updateListener) {
        this.updateListener = updateListener;
        Movie decoded = null;
        try {
            // Movie.decodeStream needs mark and reset support, so a stream without it is wrapped
            // in a buffer.
            InputStream in = source.markSupported() ? source : new BufferedInputStream(source, 16 * 1024);
            decoded = Movie.decodeStream(in);
        } catch (Throwable e) {
            decoded = null;
        } finally {
            try {
                source.close();
            } catch (IOException e) {
                // 忽略
            }
        }
        movie = decoded;
        // Durations of zero or less are replaced by DEFAULT_DURATION.
        duration = movie == null || movie.duration() <= 0 ? DEFAULT_DURATION : movie.duration();
        float density = context.getResources().getDisplayMetrics().density;
        // Bounds are the GIF's pixel size scaled by screen density: a 24-pixel-wide GIF at density
        // 2.0 becomes 48 pixels wide.
        int width = movie == null ? 0 : Math.round(movie.width() * density);
        int height = movie == null ? 0 : Math.round(movie.height() * density);
        setBounds(0, 0, width, height);
        // Playback starts on its own only when there is both a decoded movie and someone to
        // redraw; with a null listener only the first frame is drawn.
        if (movie != null && updateListener != null) {
            start();
        }
    }

    /**
     * 开始循环播放
     */
    public void start() {
        // Calling start twice does not post a second frame task.
        if (running || movie == null) {
            return;
        }
        running = true;
        handler.postDelayed(frameTask, FRAME_DELAY);
    }

    /**
     * 停止播放（显示控件不再使用时调用）
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(frameTask);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        Rect bounds = getBounds();
        // Frame time is the elapsed time modulo the loop length: with duration 800 and 2100 ms
        // elapsed, the movie shows time 500.
        movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % duration));
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Scales the movie's own size to the bounds, for example 48/24 = 2, so the density scaling
        // chosen in the constructor takes effect.
        canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is whatever the bounds were set to, so it is zero when decoding
        // failed.
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
