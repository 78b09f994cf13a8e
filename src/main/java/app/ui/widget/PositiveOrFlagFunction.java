package app.ui.widget;

import p3.u.b.Function2;
import p3.u.c.Lambda;

public final class PositiveOrFlagFunction extends Lambda implements Function2<Integer, Boolean, Boolean> {
    public static final PositiveOrFlagFunction INSTANCE = new PositiveOrFlagFunction();

    public PositiveOrFlagFunction() {
        super(2);
    }

    @Override // p3.u.b.Function2
    public Boolean invoke(Integer num, Boolean bool) {
        // True when the count is positive or the flag is set. For example, 0 and false give false.
        return Boolean.valueOf(Boolean.valueOf(num.intValue() > 0).booleanValue() || bool.booleanValue());
    }
}
