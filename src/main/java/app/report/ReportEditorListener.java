/*
 * Sends the report when the user presses the keyboard's send action in the message field. It
 * checks that every agreement box is ticked and trims the message, then delegates to
 * ReportReason.sendReport with the same arguments the Report button uses.
 */
package app.report;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;

import java.util.Iterator;
import java.util.List;

public final class ReportEditorListener implements TextView.OnEditorActionListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final ReportReason reason;
    public final Context context;
    public final User user;
    public final Entity entity;
    public final List checkBoxes;
    public final EditText messageField;

    public ReportEditorListener(
            androidx.appcompat.app.AlertDialog dialog,
            ReportReason reason,
            Context context,
            User user,
            Entity entity,
            List checkBoxes,
            EditText messageField) {
        this.dialog = dialog;
        this.reason = reason;
        this.context = context;
        this.user = user;
        this.entity = entity;
        this.checkBoxes = checkBoxes;
        this.messageField = messageField;
    }

    /** Sends the report when the "send" IME action (4) is triggered. */
    @Override
    public final boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
        // Only action id 4 (IME_ACTION_SEND) is consumed. Returning false for others lets the
        // default editor handling run.
        boolean b = false;
        if (i == 4) {
            final ReportReason reason = this.reason;
            final Context context = this.context;
            final User user = this.user;
            final Entity entity = this.entity;
            final List checkBoxes = this.checkBoxes;
            boolean checked;
            // The labelled block computes "all checked". An empty list counts as all checked, and
            // the first unchecked box ends the scan with false.
            allChecked:
            {
                if (!checkBoxes.isEmpty()) {
                    final Iterator iterator = checkBoxes.iterator();
                    while (iterator.hasNext()) {
                        if (!((CheckBox) iterator.next()).isChecked()) {
                            checked = false;
                            break allChecked;
                        }
                    }
                }
                checked = true;
            }
            final Editable text = messageField.getText();
            String message;
            String trimmed;
            // A null Editable gives a null message, which sendReport treats as too short when a
            // message is required. A message of spaces trims to "" with length 0.
            if (text != null && (message = text.toString()) != null) {
                trimmed = kotlin.text.StringsKt.trim(message).toString();
            } else {
                trimmed = null;
            }
            final androidx.appcompat.app.AlertDialog dialog = this.dialog;
            // The dialog reference passed here is the form dialog. sendReport wraps it so it is
            // dismissed only after a successful send.
            ReportReason.sendReport(reason, context, user, entity, checked, trimmed, dialog);
            b = true;
        }
        return b;
    }
}
