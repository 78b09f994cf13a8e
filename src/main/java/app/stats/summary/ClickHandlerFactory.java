/*
 * Builds a row's click listener from an item's optional ClickHandler, wrapping it in a
 * ClickListener that also runs the optional action given at construction.
 */
package app.stats.summary;

import android.view.View;

import app.menu.icons.ClickHandler;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClickHandlerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, ClickHandler, View.OnClickListener> {
    @Override
    public final View.OnClickListener invoke(@NotNull WorkContext $receiver, @Nullable ClickHandler stat) {
        // With neither an action nor a handler it returns null, so no listener is installed;
        // otherwise the listener reads action through this factory at click time.
        return (action == null && stat == null) ? null : new ClickListener(this, stat);
    }

    public ClickHandlerFactory(Function0 action) {
        super(2);
        this.action = action;
    }

    public final Function0 action;
}
