/*
 * Applies a row style to a UserListView once a style signal has loaded. The loaded StyleOption
 * goes through the view's styleGetter to become a RowStyle. setStyle then updates the columns, the
 * span sizes and the adapter's style. Signals that are not Loaded leave the current style
 * unchanged.
 */
package app.ui.userlist;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.display.sync.RowStyle;
import app.display.sync.StyleOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StyleApplier extends Lambda<Unit> implements Function2<UserListView, Signal<? extends StyleOption>, Unit> {
    public static final StyleApplier instance = new StyleApplier();

    public StyleApplier() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(UserListView userListView, Signal<? extends StyleOption> signal) {
        Intrinsics.checkNotNullParameter(userListView, "$receiver");
        Intrinsics.checkNotNullParameter(signal, "it");
        if (signal instanceof Loaded) {
            UserListView.access$updateStyle(userListView, (RowStyle) userListView.styleGetter.invoke((StyleOption) ((Loaded) signal).value));
        }
        return Unit.INSTANCE;
    }
}
