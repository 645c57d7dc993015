/*
 * Runs doInBackground once per instance on a shared, bounded thread pool and sends the result,
 * progress and errors as messages to a Handler on the main looper or on a looper given at
 * construction. A WorkerTask wraps doInBackground and posts its result from a finally block. A
 * FutureTask wraps the worker, and its done() reports two things: a cancel that lands before the
 * worker starts, and a failure. The cancelled and taskInvoked flags are shared by both paths, and
 * they decide whether the callback thread gets onPostExecute, onCancelled or onError.
 */
package com.belnorex.yyad.utils;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ParalAsyncTask<Params, Progress, Result> {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors() ;
    /**
     * The core size is one fewer than the CPU count, kept between 2 and 4. With 8 CPUs it is
     * min(7, 4) = 4, and with 2 CPUs it is max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 8 CPUs the pool can grow to 17 threads, but threads beyond the core are added only once
     * the 128-slot queue is full.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "ParalAsyncTask #" + threadNumber.getAndIncrement());
        }
    } ;
    /**
     * Every task shares this queue. When it is full and the pool is at its maximum, execute throws
     * RejectedExecutionException under the executor's default policy.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>(128) ;

    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                30, TimeUnit.SECONDS,
                sPoolWorkQueue,
                sThreadFactory);
        // Core threads also exit after 30 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true) ;
        THREAD_POOL_EXECUTOR = threadPoolExecutor ;
    }

    private static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;
    private static InternalHandler mainHandler ;

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    private final FutureTask<Result> future ;

    private final WorkerTask<Params, Result> worker ;

    /**
     * Moves from PENDING to RUNNING in executeOnExecutor, then to FINISHED after a result callback
     * returns normally. It is volatile because callbacks may run on a different thread than the
     * one that called execute.
     */
    private volatile Status status = Status.PENDING ;

    /**
     * Set by cancel and also when doInBackground throws. handleResult reads it to choose
     * onCancelled over onPostExecute.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final AtomicBoolean taskInvoked = new AtomicBoolean();

    private final Handler handler ;

    private void postError(Exception e) {
        getHandler().obtainMessage(InternalHandler.MESSAGE_ERROR,
                new AsyncResult<Result>(this, e)).sendToTarget();
    }

    /**
     * Called from done(). If the worker has started, it posts its own result in its finally block,
     * so this posts only when the future was cancelled before call() ran, which ends in
     * onCancelled(null).
     */
    private void finish(Result result) {
        if (taskInvoked.get()) {
            return ;
        }
        postResult(result) ;
    }


    /**
     * Locking on the class lets tasks built on several threads share one main-looper handler.
     */
    private static Handler getMainHandler() {
        synchronized (ParalAsyncTask.class) {
            if (mainHandler == null) {
                mainHandler = new InternalHandler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    private Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message = getHandler().obtainMessage(InternalHandler.MESSAGE_POST_RESULT,
                new AsyncResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    private Handler getHandler() {
        return handler;
    }

    /**
     * Runs on the callback looper. If onCancelled or onPostExecute throws, the exception goes to
     * onError and status stays RUNNING, because the FINISHED assignment is skipped.
     */
    private void handleResult(Result result) {
        try {
            if (isCancelled()) {
                onCancelled(result);
            } else {
                onPostExecute(result);
            }
            status = Status.FINISHED;
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * A second call throws IllegalStateException. The params are stored on the worker before
     * exec.execute, and the executor's happens-before guarantee makes them visible to call() on
     * the pool thread.
     */
    @MainThread
    public final ParalAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec,
            Params... params) {
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        status = Status.RUNNING;

        onPreExecute();

        worker.params = params;
        exec.execute(future);

        return this;
    }

    @WorkerThread
    protected abstract Result doInBackground(Params... params) throws Exception ;


    @MainThread
    protected void onPreExecute() {

    }

    /**
     * By default this calls onFinished, which an override without super skips. The default
     * onPostExecute does not call onFinished.
     */
    @MainThread
    protected void onCancelled(Result result) {
        onFinished();
    }

    /**
     * Gets errors posted by done(), wrapped in the ExecutionException from get(). It also gets any
     * exception thrown by a result callback.
     */
    @MainThread
    protected void onError(Throwable e) {

    }

    /**
     * The flag is set before the future is cancelled. So even when future.cancel returns false
     * because the work has finished, a result still waiting in the queue reaches onCancelled
     * rather than onPostExecute.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    @MainThread
    protected void onFinished() {
    }

    @MainThread
    protected void onPostExecute(Result result) {
    }

    @MainThread
    protected void onProgressUpdate(Progress... values) {

    }

    /**
     * Called from doInBackground; onProgressUpdate gets the values on the callback looper.
     */
    @WorkerThread
    protected final void publishProgress(Progress... values) {
        getHandler().obtainMessage(InternalHandler.MESSAGE_POST_PROGRESS,
                new AsyncResult<Progress>(this, values)).sendToTarget();
    }

    @MainThread
    public final ParalAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }


    /**
     * The message payload. For results, data holds one element, read as data[0]. For progress it
     * holds the whole varargs array, and for errors only error is set.
     */
    private static class AsyncResult<Data> {
        final ParalAsyncTask         task;
        final Data[]          data;
        final Throwable error ;

        AsyncResult(ParalAsyncTask task, Throwable e) {
            this.task = task ;
            this.data = null ;
            this.error = e ;
        }

        @SuppressWarnings("unchecked")
        AsyncResult(ParalAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
            this.error = null ;
        }
    }

    private static class InternalHandler extends Handler {

        public static final int MESSAGE_POST_RESULT = 0x1;
        public static final int MESSAGE_POST_PROGRESS = 0x2;
        public static final int MESSAGE_ERROR = 0x3 ;

        public InternalHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            AsyncResult result = (AsyncResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.handleResult(result.data[0]);
                    break ;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                case MESSAGE_ERROR:
                    result.task.onError(result.error);
                    break ;
            }
        }
    }

    private static abstract class WorkerTask<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    public ParalAsyncTask() {
       this(null) ;
    }

    /**
     * A null or main looper reuses the shared main handler, while any other looper gets a handler
     * of its own for this task.
     */
    public ParalAsyncTask(@Nullable Looper callbackLooper) {
        this.handler = (callbackLooper == null || callbackLooper == Looper.getMainLooper()) ?  getMainHandler() : new InternalHandler(callbackLooper) ;
        this.worker = new WorkerTask<Params, Result>() {
            @SuppressWarnings("unchecked")
            @Override
            public Result call() throws Exception {
                // Set before any work, so done() leaves result posting to this call once the
                // worker has started.
                taskInvoked.set(true);

                Result result = null;
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    result = doInBackground(params);
                    Binder.flushPendingCommands();
                } catch (Throwable tr) {
                    // A throw counts as cancellation. The finally block posts a null result, which
                    // reaches onCancelled(null), and then done() posts the error to onError.
                    cancelled.set(true);
                    throw tr;
                } finally {
                    postResult(result);
                }

                return result ;
            }
        } ;

        this.future = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                // get() returns at once because the future is done. It throws
                // CancellationException after cancel and ExecutionException when call() threw.
                try {
                    finish(get());
                } catch (InterruptedException e) {
                    Log.w("ParalAsyncTask", e) ;
                } catch (CancellationException e) {
                    finish(null);
                } catch (Exception e) {
                    postError(e);
                }
            }
        };
    }
}
