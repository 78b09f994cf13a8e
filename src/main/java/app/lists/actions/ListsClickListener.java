/*
 * Handles a click on the lists entry. It shuts the owner's drawer layout at once, then asks the
 * design application to start the ListsStackItem screen on the stored context.
 */
package app.lists.actions;

import android.content.Context;
import android.view.View;

import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;

import app.ui.theme.DesignApplication;
import app.base2.BaseApplication.NotInitializedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the drawer without animation and opens the lists screen.
 */
public final class ListsClickListener implements View.OnClickListener {
    public final ListGroupView owner;
    public final Context context;

    @Override
    public final void onClick(View view) {
        owner.layoutManager.close(false);
        // The design application must be initialized. If it is missing, NotInitializedException is
        // thrown and no screen starts, although the drawer has already been closed by the line
        // above.
        DesignApplication app = DesignApplication.instance;
        if (app == null) {
            throw new NotInitializedException(DesignApplication.class);
        }
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Only the context and the ListsStackItem class are chosen here. The remaining arguments
        // go to the defaulting helper as they stand.
        DesignApplication.startItemOn$default(app, context, ListsStackItem.class, null, 3, null, 16);
    }

    public ListsClickListener(ListGroupView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
