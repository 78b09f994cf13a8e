/*
 * Applies a colour to an ItemView's background paint and invalidates the view so its draw method
 * repaints the rounded background.
 */
package app.ui.consumption2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemColorSetter extends Lambda<Unit> implements Function2<ConsumedOptionsView.ItemView, Integer, Unit> {
    public static final ItemColorSetter INSTANCE = new ItemColorSetter();

    @Override
    public Unit invoke(ConsumedOptionsView.ItemView itemView, Integer color) {
        // Unboxing a null colour would throw.
        int colorValue = ((Number) color).intValue();
        itemView.paint.setColor(colorValue);
        itemView.invalidate();
        return Unit.INSTANCE;
    }

    public ItemColorSetter() {
        super(2);
    }
}
