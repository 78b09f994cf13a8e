/*
 * Opens the lists-for-entity dialog for a captured user and entity when invoked with a Context,
 * acting as a two-argument callback whose View argument is ignored. Variants 0 and 1 run the same
 * steps; any other variant throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import app.entity.Entity;
import app.list.actions.ListsForEntityAlertDialog;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserDialogAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final int variant;
    /**
     * Held as Object and cast to User, and entity to Entity, on each call, so wrong types fail
     * with ClassCastException only when invoked.
     */
    public final Object user;
    public final Object entity;

    public UserDialogAction(int variant, Object user, Object entity) {
        super(2);
        this.variant = variant;
        this.user = user;
        this.entity = entity;
    }

    @Override
    public final Unit invoke(Context context, View obj2) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(context, "c");
            // The builder creates and shows the dialog, which is then stored on the helper's alertView.
            ListsForEntityAlertDialog listsDialog = new ListsForEntityAlertDialog(context, (User) this.user, (Entity) this.entity);
            listsDialog.setAlertView(listsDialog.getDialog().show());
            return Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(context, "c");
            // Each invocation builds a fresh dialog helper, and nothing is kept between calls.
            ListsForEntityAlertDialog listsDialog2 = new ListsForEntityAlertDialog(context, (User) this.user, (Entity) this.entity);
            listsDialog2.setAlertView(listsDialog2.getDialog().show());
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
