/*
 * Decides whether a popup menu button should be visible. MenuPresenter maps its itemsWithIcons
 * signal through this function and binds the result to the button's visibility.
 */
package app.menu.icons;

import android.graphics.drawable.Drawable;

import app.actions.performable.PerformableActionSet.PerformableActionInfoWithIconResult;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class HasItemsFilter extends Lambda<Boolean> implements Function1<Signal<? extends Pair<? extends Boolean, ? extends List<? extends Pair<? extends PerformableActionInfoWithIconResult, ? extends Drawable>>>>, Boolean> {
    public static final HasItemsFilter INSTANCE = new HasItemsFilter();

    @Override
    public Boolean invoke(Signal<? extends Pair<? extends Boolean, ? extends List<? extends Pair<? extends PerformableActionInfoWithIconResult, ? extends Drawable>>>> signal) {
        Intrinsics.checkParameterIsNotNull(signal, "it");
        // True only for a Loaded signal whose item list is non-empty. Any signal that is not
        // Loaded, or an empty list, gives false, so the button stays hidden until at least one
        // item is ready.
        return signal instanceof Loaded && !((Collection) ((Pair) ((Loaded) signal).value).getSecond()).isEmpty();
    }

    public HasItemsFilter() {
        super(1);
    }
}
