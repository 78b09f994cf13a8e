/*
 * Executor that hands every runnable to MainThread.runWhenReady for its context; the lifecycle
 * helpers pass it to withExecutor.
 */
package app.dataflow.android;

import android.content.Context;

import app.view.main.MainThread;

import java.util.concurrent.Executor;

public final class UiExecutor implements Executor {
    public final Context context;

    public UiExecutor(Context context) {
        this.context = context;
    }

    @Override
    public final void execute(Runnable runnable) {
        MainThread.runWhenReady(this.context, false, runnable);
    }
}
