/*
 * Predicate that returns true for a null or empty list and false otherwise. ConsumedListView uses
 * it to decide when its placeholder is shown.
 */
package app.ui.card;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyListCheck extends Lambda<Boolean> implements Function1<List<?>, Boolean> {

    public static final EmptyListCheck INSTANCE = new EmptyListCheck();

    public EmptyListCheck() {
        super(1);
    }

    @Override
    public Boolean invoke(List<?> it) {
        return it == null || it.isEmpty();
    }
}
