/*
 * Singleton one-argument lambda that picks the background color field out of a ColorScheme, for
 * mapping a scheme field to its background.
 */
package app.ui.widget;

import app.dataflow.Field2;
import app.ui.util.ColorScheme;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemValueFunction extends Lambda<Field2<? extends Integer>> implements Function1<ColorScheme, Field2<? extends Integer>> {
    public static final ItemValueFunction INSTANCE = new ItemValueFunction();

    public ItemValueFunction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Field2<? extends Integer> invoke(ColorScheme colorScheme) {
        // Kotlin's parameter check throws on a null scheme before getBackground is reached.
        Intrinsics.checkParameterIsNotNull(colorScheme, "it");
        return colorScheme.getBackground();
    }
}
