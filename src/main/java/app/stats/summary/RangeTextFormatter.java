/*
 * Turns three loaded values into styled text for a TextView by passing them, with the StatTile
 * given at construction, to StatTile.buildStyledText.
 */
package app.stats.summary;

import android.widget.TextView;

import view.binding.ViewProperty;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class RangeTextFormatter extends Lambda<ViewProperty<? super TextView>> implements Function2<WorkContext, List<? extends Loaded<?>>, ViewProperty<? super TextView>> {

    @Override
    public final ViewProperty<? super TextView> invoke(
            @NotNull WorkContext $receiver, @NotNull List<? extends Loaded<?>> list) {

        // The list needs at least three entries: index 0 a CharSequence, indices 1 and 2 Numbers
        // read with intValue; a shorter list throws IndexOutOfBoundsException and a wrong type
        // throws ClassCastException.
        Object text = list.get(0).value;
        Object color1 = list.get(1).value;
        int color2 = ((Number) list.get(2).value).intValue();

        return StatTile.buildStyledText(binder, (CharSequence) text, ((Number) color1).intValue(), color2);
    }

    public RangeTextFormatter(StatTile binder) {
        super(2);
        this.binder = binder;
    }

    public final StatTile binder;
}
