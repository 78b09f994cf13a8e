/*
 * Maps a nullable Boolean state to a ConsumedFilterType. TRUE and FALSE each give a filter
 * carrying that flag, and the single stateless INSTANCE can be shared by every caller.
 */
package app.filter.ui;

import app.filter.ConsumedFilterType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanToFilter extends Lambda<ConsumedFilterType> implements Function1<Boolean, ConsumedFilterType> {

    public static final BooleanToFilter INSTANCE = new BooleanToFilter();

    public BooleanToFilter() {
        super(1);
    }

    @Override
    public ConsumedFilterType invoke(Boolean value) {
        // Stays null when value is null, so an unset state adds no filter at all.
        ConsumedFilterType filter = null;
        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
            filter = new ConsumedFilterType(true, null, 2);
        } else if (Intrinsics.areEqual(value, Boolean.FALSE)) {
            filter = new ConsumedFilterType(false, null, 2);
        }

        return filter;
    }
}
