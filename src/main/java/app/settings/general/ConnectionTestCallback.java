/*
 * Receives the outcome of a connection test as an exception, where null means success. It closes
 * the progress dialog and shows an alert with the result on the fragment's activity. On failure
 * the alert carries the full stack trace. When a clipboard service is available, it also offers a
 * button that copies the trace through CopyTextListener.
 */
package app.settings.general;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;

import app.core.StringResources2;
import app.util.function.Action;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ConnectionTestCallback implements Action<Exception> {
    public final ProgressDialog progressDialog;
    public final GeneralSettingsFragment host;

    public ConnectionTestCallback(GeneralSettingsFragment host, ProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void accept(Exception t) {
        // Must be read before dismiss(): a dialog that is already hidden means the user cancelled
        // it, and then no result alert is shown.
        boolean fromCancel = !this.progressDialog.isShowing();
        this.progressDialog.dismiss();
        Activity a = host.getActivity();
        // Skips the alert when the fragment has no activity or the activity is finishing, since a
        // dialog cannot be shown there.
        if(a != null && !a.isFinishing() && !fromCancel) {
            AlertDialog.Builder b = new AlertDialog.Builder(a);
            if (t == null)
                b.setMessage(StringResources2.connection_test_result_ok);
            else {
                b.setTitle(StringResources2.connection_test_result_error);
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                t.printStackTrace(pw);
                String message = sw.toString();
                pw.close();
                b.setMessage(message);
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboard != null) //Add a button that copies the stacktrace
                    b.setNeutralButton(StringResources2.copy_to_clipboard, new CopyTextListener(clipboard, message));
            }
            b.setPositiveButton(android.R.string.ok, null);
            b.show();
        }
    }
}
