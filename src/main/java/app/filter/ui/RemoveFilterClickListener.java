/*
 * Click handler that asks for confirmation in a themed dialog before removing the holder's outer
 * object from the aggregator's selected field through FlowKt.removeValue.
 */
package app.filter.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import fema.moviesfad.R;
import app.ui.util.ViewStyles;
import data.result.transform.FlowKt;

public final class RemoveFilterClickListener implements View.OnClickListener {
    public final FilterRowFactory holder;

    public RemoveFilterClickListener(final FilterRowFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final AlertDialog.Builder builder = ViewStyles.createThemedContext(this.holder.context, null, 2);
        builder.setMessage(R.string.everyfad_remove_filter_question);
        builder.setPositiveButton(R.string.everyfad_remove, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialogInterface, final int n) {
                // The holder is read only when the positive button is pressed, so removal uses the
                // holder's references at that moment.
                final FilterRowFactory holder = RemoveFilterClickListener.this.holder;
                FlowKt.removeValue(holder.aggregator.selected, holder.outer);
            }
        });
        // Cancel has no listener, so it only closes the dialog and nothing changes.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
