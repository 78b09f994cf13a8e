/*
 * Shows a dialog that asks whether to remove an entity from a user's list. Confirming hands the
 * stored user and list item to a UserListDeleteClickListener, and cancelling only closes the
 * dialog. Both variants run the same code.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.core.StringResources2;
import app.list.actions.UserListDeleteClickListener;
import app.ui.util.ViewStyles;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * user must be a User and listItem an EntityUserList_Aggregation.
 */
public final class RemoveFromListDialogAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final Object listItem;
    public final Object user;
    // selects which of the merged behaviours runs
    public final int variant;

    /**
     * The first argument is stored in user and the second in listItem, in the opposite order to
     * the field declarations.
     */
    public RemoveFromListDialogAction(int variant, Object user, Object listItem) {
        super(2);
        this.variant = variant;
        this.user = user;
        this.listItem = listItem;
    }

    /**
     * Called with the Context the dialog is shown in, which must be non-null, as must both stored
     * fields. The fields are cast here, so a wrong type fails with ClassCastException only when
     * the action runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Context context, View view) {
        switch (this.variant) {
            case 0:
            case 1:
                Context context2 = context;
                Intrinsics.checkNotNullParameter(context2, "c");
                User user = (User) this.user;
                EntityUserList_Aggregation entityUserList_Aggregation = (EntityUserList_Aggregation) this.listItem;
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(entityUserList_Aggregation, "item");
                AlertDialog.Builder createThemedContext = ViewStyles.createThemedContext(context2, null, 2);
                createThemedContext.setMessage(StringResources2.everyfad_remove_from_list_question);
                // A null listener on the cancel button means the dialog just dismisses, with no
                // further action.
                createThemedContext.setNegativeButton(android.R.string.cancel, null);
                // The removal happens only if the user taps the remove button; the listener is
                // built now from the user and item captured when this action was constructed.
                createThemedContext.setPositiveButton(StringResources2.everyfad_remove, new UserListDeleteClickListener(user, entityUserList_Aggregation));
                createThemedContext.show();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
