/*
 * Singleton lambda that is true when the int is above zero or the flag is set: (0, false) gives
 * false, (3, false) gives true.
 */
package app.ui.widget;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PositiveOrFlagFunction extends Lambda<Boolean> implements Function2<Integer, Boolean, Boolean> {
    public static final PositiveOrFlagFunction INSTANCE = new PositiveOrFlagFunction();

    public PositiveOrFlagFunction() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Boolean invoke(Integer num, Boolean bool) {
        return Boolean.valueOf(Boolean.valueOf(num.intValue() > 0).booleanValue() || bool.booleanValue());
    }
}
