/*
 * View type that also carries a RowStyle; the spacing decoration, span lookup and style updater
 * test for this type to choose spacing, span size and column settings. Creating and binding views
 * stay with ViewType.
 */
package app.display.sync;

import android.content.Context;
import android.view.View;

import app.recycler.fields.ViewType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StyledItem<T, V extends View> extends ViewType<T, V> {
    public final RowStyle style;

    public StyledItem(RowStyle style, Function1<? super Context, ? extends V> viewCreator, Function2<? super V, ? super T, Unit> viewBinder) {
        super(viewCreator, viewBinder);
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(viewCreator, "viewCreator");
        Intrinsics.checkNotNullParameter(viewBinder, "viewBinder");
        this.style = style;
    }
}
