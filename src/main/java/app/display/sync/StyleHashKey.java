/*
 * Gives each StyleOption a Long key by widening its hashCode. Equal options share a key, and
 * distinct options may collide.
 */
package app.display.sync;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StyleHashKey extends Lambda<Long> implements Function1<StyleOption, Long> {
    public static final StyleHashKey INSTANCE = new StyleHashKey();
    public StyleHashKey() {
        super(1);
    }

    @Override
    public Long invoke(StyleOption it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (long)it.hashCode();
    }
}
