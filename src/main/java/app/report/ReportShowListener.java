/*
 * Rewires the form dialog's Report button once the dialog is shown. Clicking it validates the
 * agreement boxes and the trimmed message and calls ReportReason.sendReport. The logic mirrors
 * ReportEditorListener, so both paths send the same report.
 */
package app.report;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;

import java.util.Iterator;
import java.util.List;

public final class ReportShowListener implements DialogInterface.OnShowListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final ReportReason reason;
    public final Context context;
    public final User user;
    public final Entity entity;
    public final List checkBoxes;
    public final EditText messageField;

    public ReportShowListener(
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

    /**
     * The button is only reachable once the dialog is shown, which is why the handler is set here.
     * Setting an OnClickListener directly on the button replaces AlertDialog's built-in click
     * handling, which would dismiss the dialog. So when validation fails, the form stays open with
     * the user's input intact.
     */
    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // Positive button
        this.dialog
                .getButton(-1)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(final View view) {
                                // Each field is read at click time, so the checkbox states and the
                                // text reflect what the user has entered by then.
                                final ReportReason reason = ReportShowListener.this.reason;
                                final Context context = ReportShowListener.this.context;
                                final User user = ReportShowListener.this.user;
                                final Entity entity = ReportShowListener.this.entity;
                                final List checkBoxes = ReportShowListener.this.checkBoxes;
                                boolean checked;
                                // An empty list counts as all checked. The first unchecked box
                                // sets checked to false and leaves the block.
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
                                final Editable text = ReportShowListener.this.messageField.getText();
                                String message;
                                String trimmed;
                                // A null Editable gives a null message. Otherwise leading and
                                // trailing whitespace is removed before the length check in
                                // sendReport.
                                if (text != null && (message = text.toString()) != null) {
                                    trimmed = kotlin.text.StringsKt.trim(message).toString();
                                } else {
                                    trimmed = null;
                                }
                                final androidx.appcompat.app.AlertDialog dialog = ReportShowListener.this.dialog;
                                // The dialog is passed so that sendReport can dismiss it only
                                // after a successful send.
                                ReportReason.sendReport(reason, context, user, entity, checked, trimmed, dialog);
                            }
                        });
    }
}
