/*
 * Builds the click handler for a list aggregation action. A null aggregation yields no handler;
 * otherwise the handler opens the rename-list dialog for the stored user and that aggregation. The
 * user is fixed at construction and read again each time the click fires.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.list.actions.ListDialogs;
import app.menu.icons.ClickHandler;
import app.data.async.WorkContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationActions extends Lambda<ClickHandler> implements Function2<WorkContext, ListUser_Aggregation, ClickHandler> {

        public AggregationActions(User user) {
            super(2);
            this.user = user;
        }

        public final ClickHandler invoke(WorkContext $receiver, ListUser_Aggregation aggregation) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // A null aggregation produces a null handler, not a handler that does nothing.
            return aggregation == null
                    ? null
                    : ClickHandler.Companion.invoke(new Function2<Context, View, Unit>() {
                        public final Unit invoke(Context c, View view) {
                            // Only the context is checked, because the clicked view is never read.
                            Intrinsics.checkNotNullParameter(c, "c");
                            ListDialogs.INSTANCE.showRenameListDialog(c, AggregationActions.this.user, aggregation);
                            return Unit.INSTANCE;
                        }
                    });
        }

        public final User user;
    }
