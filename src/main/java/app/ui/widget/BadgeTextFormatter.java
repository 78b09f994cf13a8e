/*
 * A Kotlin function object, shared through INSTANCE, that maps a nullable badge count to its
 * decimal text while keeping null as null.
 */
package app.ui.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BadgeTextFormatter extends Lambda<String> implements Function1<Integer, String> {

    public static final BadgeTextFormatter INSTANCE = new BadgeTextFormatter();

    public BadgeTextFormatter() {
        super(1);
    }

    @Override
    public String invoke(Integer count) {
        if (count == null) {
            return null;
        }

        // For example, 7 becomes "7" and -3 becomes "-3".
        return String.valueOf(count.intValue());
    }
}
