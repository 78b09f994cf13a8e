/*
 * A one-argument Kotlin function object, shared through one instance, that returns true when the
 * given list is null or empty.
 */
package app.stats.panel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyListCheck extends Lambda<Boolean> implements Function1<List<?>, Boolean> {
    public static final EmptyListCheck INSTANCE = new EmptyListCheck();

    public EmptyListCheck() {
        super(1);
    }

    @Override
    public final Boolean invoke(List<?> list) {
        return list == null || list.isEmpty();
    }
}
