package app.menu.icons;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Cancels the loading task and hides the loading snackbar, if any.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * The reference to the task that is loading the value.
     */
    public final Ref.ObjectRef taskRef;
    public final Snackbar snackbar;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // taskRef must hold the task by the time of the click, otherwise this throws.
        AsyncTask task = (AsyncTask) taskRef.element;
        if (task == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        task.cancel(true);
        // The dialog closes on its own button press, so only the task and the optional snackbar
        // need handling here.
        BaseTransientBottomBar bar = snackbar;
        if (bar != null) {
            bar.dismiss();
        }
    }

    public DialogCancelListener(Ref.ObjectRef taskRef, Snackbar snackbar) {
        this.taskRef = taskRef;
        this.snackbar = snackbar;
    }
}
