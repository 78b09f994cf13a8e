/*
 * Selects the default row style of a style option; the function holds no state and is shared
 * through INSTANCE.
 */
package app.ui.card;

import app.display.sync.RowStyle;
import app.display.sync.StyleOption;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemIdSelector extends Lambda<RowStyle> implements Function1<StyleOption, RowStyle> {

    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    public ItemIdSelector() {
        super(1);
    }

    @Override
    public final RowStyle invoke(StyleOption it) {
        // A null option throws instead of yielding a null style.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getDefaultStyle();
    }
}
