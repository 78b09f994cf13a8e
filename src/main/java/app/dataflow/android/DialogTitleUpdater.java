/*
 * Zero-argument action that refreshes an AlertDialog from a binding reached through DialogHolder's
 * this$1 field.
 */
package app.dataflow.android;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Copies the current values of the title and message fields into the dialog.
 */
public final class DialogTitleUpdater extends Lambda<Unit> implements Function0<Unit> {
    public final DialogHolder dialogHolder;

    public DialogTitleUpdater(DialogHolder dialogHolder) {
        super(0);
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Unit invoke() {
        DialogBinding binding = this.dialogHolder.this$1;
        // Values are read when invoke runs, not when the updater is built, so each call shows the
        // fields' current contents. The title is set before the message.
        binding.val$dialog.setTitle(binding.this$0.title.getValue());
        DialogBinding messageBinding = this.dialogHolder.this$1;
        AlertDialog dialog = messageBinding.val$dialog;
        CharSequence value = messageBinding.this$0.message.getValue();
        dialog.setMessage(value);
        return Unit.INSTANCE;
    }
}
