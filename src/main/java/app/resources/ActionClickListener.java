/*
 * Dialog button listener that dispatches on a numeric type to either run a stored callback or
 * clear a selection manager's selection.
 */
package app.resources;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    /**
     * Type 0 invokes a {@link Function0}, type 1 clears the selection of a {@link SelectionManager}.
     */
    public ActionClickListener(int type, Object target) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The type chosen at construction decides how target is cast, so a target of the wrong
        // kind for its type fails with a cast exception at click time.
        switch (type) {
            case 0:
                ((Function0)target).invoke();
                break;
            case 1:
                ((SelectionManager)target).editSelection(ClearSelectionAction.INSTANCE);
                break;
            default:
                throw null;
        }
    }
}
