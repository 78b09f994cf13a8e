/*
 * Dialog button handler that puts the stored text on the clipboard as plain text labelled as an
 * error stack trace; the dialog and the pressed button are not inspected.
 */
package app.settings.general;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

//Listener for copy to clipboard usage
public final class CopyTextListener implements DialogInterface.OnClickListener {
    public final ClipboardManager clipboard;
    public final String text;
    public CopyTextListener(ClipboardManager clipboard, String text) {
        this.clipboard = clipboard;
        this.text = text;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        clipboard.setPrimaryClip(ClipData.newPlainText("Error stacktrace", text));
    }
}
