/*
 * Runs background work with main-thread callbacks. executeOnExecutor marks the task RUNNING, calls
 * onPreExecute on the calling thread, and hands a Runnable to an executor that runs doInBackground
 * unless the task was cancelled first. The result, or any Throwable thrown, goes through
 * postResult to a lazily created main-looper Handler. That handler marks the task FINISHED and
 * then calls onPostExecute or onCancelled, or rethrows the error. Cancellation is only a flag,
 * checked before the work starts, before each progress post and when the result is delivered.
 * Tasks started with execute pass one at a time through SERIAL_EXECUTOR, which runs them on the
 * shared pool.
 */
package com.cytalin.instantmessage.base.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务：doInBackground 在线程池里执行，onPreExecute / onProgressUpdate / onPostExecute /
 * onCancelled 在主线程执行（用法同系统的 AsyncTask，线程池由本类自己持有）
 *
 * @param <Params>   参数类型
 * @param <Progress> 进度类型
 * @param <Result>   结果类型
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * With a bounded queue of 128, the pool grows past these 4 core threads toward 16 only once
     * the queue is full. A submission that arrives while 16 threads are busy and 128 tasks are
     * queued is rejected by the pool's default handler with RejectedExecutionException.
     */
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAXIMUM_POOL_SIZE = 16;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
            // Daemon threads do not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * 并行执行任务的线程池
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128), THREAD_FACTORY);

    /**
     * 按提交顺序逐个执行任务（execute() 默认使用）
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static Handler sHandler;

    /**
     * 任务状态
     */
    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * This is volatile because it is written on the main thread in postResult and may be read from
     * whatever thread calls getStatus.
     */
    private volatile Status mStatus = Status.PENDING;
    private final AtomicBoolean mCancelled = new AtomicBoolean();

    private static class SerialExecutor implements Executor {
        private final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        /**
         * Holds the wrapper now running on the pool, or null when the serial queue is idle. A new
         * submission starts the queue only in the idle case.
         */
        private Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            // Each task is wrapped so that finishing it, normally or by exception, pulls the next
            // one. This gives one-at-a-time execution in submission order even though the pool has
            // several threads.
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            // Polling an empty deque sets mActive back to null, which marks the executor idle for
            // the next execute call.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    /**
     * The handler is created on first use and bound to the main looper, whichever thread calls
     * this first, so every posted callback runs on the main thread.
     */
    private static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final Status getStatus() {
        return mStatus;
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * 取消任务：已取消的任务结束后不再调用 onPostExecute，而是调用 onCancelled
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false once the result has been delivered, and also when the task was already
        // cancelled, because compareAndSet succeeds only on the first call. A running
        // doInBackground keeps running; the flag only decides which callback gets the result and
        // stops further progress posts.
        if (mStatus == Status.FINISHED) {
            return false;
        }
        return mCancelled.compareAndSet(false, true);
    }

    /**
     * 串行执行
     */
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    /**
     * 在指定线程池里执行；须在主线程调用，每个任务只能执行一次
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, final Params... params) {
        // A task runs at most once. RUNNING and FINISHED both reject a second call, and the
        // message tells which of the two it was.
        if (mStatus != Status.PENDING) {
            if (mStatus == Status.RUNNING) {
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            }
            throw new IllegalStateException("Cannot execute task: the task has already been executed "
                    + "(a task can be executed only once)");
        }
        mStatus = Status.RUNNING;
        // onPreExecute runs synchronously on the calling thread before the work is queued, so it
        // always completes before doInBackground starts.
        onPreExecute();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                Throwable error = null;
                try {
                    // A task cancelled before the executor reaches it skips doInBackground and
                    // reports a null result to onCancelled.
                    if (!isCancelled()) {
                        result = doInBackground(params);
                    }
                } catch (Throwable t) {
                    // A thrown error also sets the cancelled flag, so isCancelled reads true
                    // afterwards. The Throwable itself is passed on and rethrown on the main
                    // thread.
                    mCancelled.set(true);
                    error = t;
                }
                postResult(result, error);
            }
        });
        return this;
    }

    /**
     * 在 doInBackground 里调用，把进度交给主线程的 onProgressUpdate
     */
    protected final void publishProgress(final Progress... values) {
        // Progress posted after cancellation is dropped. Values posted earlier still reach
        // onProgressUpdate, and because they share the handler's queue with the result, they
        // arrive before it.
        if (isCancelled()) {
            return;
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    private void postResult(final Result result, final Throwable error) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // FINISHED is set before any callback runs, so inside onPostExecute getStatus
                // reads FINISHED and cancel returns false.
                mStatus = Status.FINISHED;
                // A RuntimeException or Error is rethrown as is, and any other Throwable is
                // wrapped. Either way, neither onPostExecute nor onCancelled runs for a failed
                // task.
                if (error != null) {
                    // 后台出错时与系统行为一致：在主线程抛出，不吞掉异常
                    if (error instanceof RuntimeException) {
                        throw (RuntimeException) error;
                    }
                    if (error instanceof Error) {
                        throw (Error) error;
                    }
                    throw new RuntimeException("An error occurred while executing doInBackground()", error);
                }
                // A task cancelled while doInBackground ran still gets its real result here,
                // passed to onCancelled(Result), which by default calls onCancelled().
                if (isCancelled()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
            }
        });
    }
}
