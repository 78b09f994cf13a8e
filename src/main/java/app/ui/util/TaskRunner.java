package app.ui.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.util.function.Action;
import app.util.function.Supplier;
import app.util.function.Transform;

/**
 * Runs work off the main thread. A task with a callback runs as an {@link AsyncTask}: the task on
 * the given executor, then the callback with its result on the main thread.
 */
public final class TaskRunner implements Executor {
    public static final TaskRunner INSTANCE = new TaskRunner();

    /**
     * The shared pool of background threads.
     */
    public static final Executor defaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    /**
     * Runs the command on {@link #defaultExecutor}.
     */
    @Override
    public void execute(Runnable command) {
        defaultExecutor.execute(command);
    }

    public static void runOnDefault(Runnable task) {
        defaultExecutor.execute(task);
    }

    public static void runOnExecutor(Runnable task) {
        INSTANCE.execute(task);
    }

    public static void run(Runnable task) {
        INSTANCE.execute(task);
    }

    public static void runAsync(Runnable task) {
        INSTANCE.execute(task);
    }

    /**
     * Runs task with input on executor; callback, when not null, then gets the result on the main
     * thread. The returned task can be cancelled.
     */
    @SuppressWarnings("unchecked")
    public static <I, O> AsyncTask<I, Void, O> executeTask(Executor executor, final Transform<? super I, ? extends O> task, final Action<? super O> callback, I input) {
        AsyncTask<I, Void, O> asyncTask = new AsyncTask<I, Void, O>() {
            @Override
            protected O doInBackground(I... params) {
                return task.apply(params[0]);
            }

            @Override
            protected void onPostExecute(O result) {
                if (callback != null) {
                    callback.accept(result);
                }
            }
        };
        asyncTask.executeOnExecutor(executor, (I[]) new Object[]{input});
        return asyncTask;
    }

    public static <I, O> AsyncTask<I, Void, O> execute(Executor executor, Transform<? super I, ? extends O> task, Action<? super O> callback, I input) {
        return executeTask(executor, task, callback, input);
    }

    /**
     * Gets the supplier's value on {@link #defaultExecutor} and hands it to callback on the main
     * thread.
     */
    public static <T> AsyncTask<Object, Void, T> supplyWithCallback(final Supplier<? extends T> supplier, Action<? super T> callback) {
        return executeTask(defaultExecutor, input -> runSupplier(supplier, input), callback, null);
    }

    /**
     * Runs action with input on {@link #defaultExecutor}.
     */
    public static <T> AsyncTask<T, Void, Object> runWithCallback(final Action<? super T> action, T input) {
        return executeTask(defaultExecutor, value -> {
            action.accept(value);
            return null;
        }, null, input);
    }

    /**
     * Runs task on the main thread: at once when called there, else posted to it.
     */
    public static void runOnMainThread(Runnable task, Object ignoredResult) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Bodies of the transforms that wrap a supplier or a runnable: the input is not used.
     */
    public static <T> T runSupplier(Supplier<? extends T> supplier, Object ignoredInput) {
        return supplier.get();
    }

    public static <T> T getSupplierValue(Supplier<? extends T> supplier, Object ignoredInput) {
        return supplier.get();
    }

    public static Object runReturningNull(Runnable task, Object ignoredInput) {
        task.run();
        return null;
    }

    public static Object runReturningNullValue(Runnable task, Object ignoredInput) {
        task.run();
        return null;
    }

    public static Object runReturningNullObject(Runnable task, Object ignoredInput) {
        task.run();
        return null;
    }
}
