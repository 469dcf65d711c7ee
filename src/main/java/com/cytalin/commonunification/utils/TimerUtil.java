/*
 * Runs one delayed job. After the delay, a main-thread handler starts a thread-pool task that
 * calls executeTask, and that task's main-thread completion calls callBackAfterTask. cancel can
 * stop the job at two points: before the delay ends, by removing the posted runnable, and after
 * the work has started, by bumping a generation counter so the callback is skipped. executeTask
 * itself is never interrupted.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cytalin.instantmessage.base.task.AsyncTask;

/**
 * 延时任务：delay 毫秒后在后台执行 executeTask，完成后在主线程执行 callBackAfterTask
 */
public class TimerUtil {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runnable posted by the latest start. It is cleared when it runs or on cancel, so cancel only
     * removes something that is still waiting on the handler.
     */
    private Runnable mPending;
    private boolean cancelled = false;
    /**
     * Counts cancels. Each start captures the current value, and the callback runs only if no
     * cancel happened since then, even when a later start has already reset cancelled to false.
     */
    private int mGeneration = 0;

    /**
     * 任务回调
     */
    public interface TimerTaskListener {
        /**
         * 后台线程执行
         */
        void executeTask();

        /**
         * executeTask 完成后在主线程执行
         */
        void callBackAfterTask();
    }

    public TimerUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 开始延时任务
     *
     * @param delay    延时（毫秒）
     * @param listener 任务
     */
    public void startTimerTask(long delay, final TimerTaskListener listener) {
        if (listener == null) {
            return;
        }
        cancelled = false;
        final int generation = mGeneration;
        mPending = new Runnable() {
            @Override
            public void run() {
                mPending = null;
                if (cancelled) {
                    return;
                }
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        listener.executeTask();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        if (!cancelled && generation == mGeneration) {
                            listener.callBackAfterTask();
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
        // A negative delay becomes 0, so the runnable runs as soon as the main looper reaches it.
        mHandler.postDelayed(mPending, Math.max(0, delay));
    }

    /**
     * 取消还没执行的任务
     */
    public void cancel() {
        cancelled = true;
        mGeneration++;
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
            mPending = null;
        }
    }
}
