/*
 * Builds the default placeholder for UserListView: a large StatusView with the add-list icon,
 * whose message follows the hasItems observable. Each hasItems value passes through
 * MessageSelector, which picks either the default message field or the filter-too-strict text.
 * MessageSetter then writes the chosen text into the view. A new view and a new subscription are
 * made on every call.
 */
package app.ui.userlist;

import android.content.Context;

import app.core.DrawableIds;
import app.dataflow.Field2;
import app.data.async.Observable;
import app.ui.widget2.StatusView;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderFactory extends Lambda<StatusView> implements Function2<Context, Observable<? extends Boolean>, StatusView> {
    public final Field2 message;

    public PlaceholderFactory(Field2 field2) {
        super(2);
        this.message = field2;
    }

    @Override // kotlin.jvm.functions.Function2
    public StatusView invoke(Context context, Observable<? extends Boolean> observable) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(observable, "hasItems");
        UserListView.Companion companion = UserListView.Companion;
        Field2 field2 = this.message;
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(observable, "hasItems");
        Intrinsics.checkNotNullParameter(field2, "message");
        StatusView statusView = new StatusView(context);
        statusView.setBig(true);
        statusView.setIcon(DrawableIds.ic_list_add_black_192dp);
        // flatMapFlow switches to whichever field MessageSelector returns for the latest flag, so
        // the text follows each change of hasItems.
        ViewUtils.subscribeTo(statusView, observable.flatMapFlow(new MessageSelector(field2)).asFlow(), new MessageSetter(statusView));
        return statusView;
    }
}
