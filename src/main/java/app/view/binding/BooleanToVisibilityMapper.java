/*
 * Turns a Boolean into a View visibility value of the kind ViewVisibilitySetter applies, through
 * one shared, stateless INSTANCE.
 */
package app.view.binding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanToVisibilityMapper extends Lambda<Integer> implements Function1<Boolean, Integer> {
    public static final BooleanToVisibilityMapper INSTANCE = new BooleanToVisibilityMapper();

    public BooleanToVisibilityMapper() {
        super(1);
    }

    /**
     * A null it throws NullPointerException when it is unboxed for the conditional.
     */
    @Override
    public final Integer invoke(Boolean it) {
        // View.VISIBLE when true, View.GONE otherwise
        return it ? 0 : 8;
    }
}
