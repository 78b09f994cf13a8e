/*
 * Returns true for any string with at least one character, so "" gives false and " " gives true,
 * because whitespace counts as content.
 */
package app.ui.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyStringPredicate extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final NonEmptyStringPredicate INSTANCE;

    public final Boolean invoke(String it) {
        return it.length() > 0;
    }

    public NonEmptyStringPredicate() {
        super(1);
    }

    static {
        INSTANCE = new NonEmptyStringPredicate();
    }
}
