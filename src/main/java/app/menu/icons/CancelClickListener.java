package app.menu.icons;

import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Cancels the loading task and hides the loading snackbar and dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View view;
    /**
     * The reference to the task that is loading the value.
     */
    public final Ref.ObjectRef taskRef;
    /**
     * The reference to the dialog showing the loading.
     */
    public final Ref.ObjectRef dialogRef;

    @Override
    public final void onClick(View view) {
        // taskRef must already hold the task when the click arrives, otherwise this throws.
        AsyncTask task = (AsyncTask) taskRef.element;
        if (task == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // cancel(true) may interrupt the waiting thread. An interrupted wait yields null, which
        // ResultCallback ignores, so the indicators are hidden here.
        task.cancel(true);
        snackbar.dismiss();
        AlertDialog dialog = (AlertDialog) dialogRef.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public CancelClickListener(Snackbar snackbar, View view, Ref.ObjectRef taskRef, Ref.ObjectRef dialogRef) {
        this.snackbar = snackbar;
        this.view = view;
        this.taskRef = taskRef;
        this.dialogRef = dialogRef;
    }
}
