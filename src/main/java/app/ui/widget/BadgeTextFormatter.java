package app.ui.widget;

import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class BadgeTextFormatter extends Lambda implements Function1<Integer, String> {

    public static final BadgeTextFormatter INSTANCE = new BadgeTextFormatter();

    public BadgeTextFormatter() {
        super(1);
    }

    @Override
    public String invoke(Integer count) {
        if (count == null) {
            return null;
        }

        return String.valueOf(count.intValue());
    }
}
