/*
 * Decides whether a usage series has data: the loaded maximum count must be above zero and the
 * loaded entry collection must not be empty.
 */
package app.usage.series;

import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Tells whether a [UsageSeries] has a positive maximum count and at least one entry.
 */

public final class NonEmptyCountCheck extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {

    public NonEmptyCountCheck() {
        super(2);
    }

    @NotNull
    @Override
    public Boolean invoke(@NotNull final WorkContext receiver, @NotNull final List<? extends Loaded<? extends Object>> list) {
        // Index 0 is maxCount and index 1 is classes, the order of the array UsageSeries builds. A
        // maximum of 0 gives false even when there are entries.
        final Object maxCount = list.get(0).value;
        final Collection classes = (Collection) list.get(1).value;
        return ((Number) maxCount).longValue() > 0L && !classes.isEmpty();
    }

}
