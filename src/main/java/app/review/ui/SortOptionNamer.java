/*
 * Gives the enum name used to store a sort option, the inverse of ParseSortOption; HIGHEST_RATE is
 * stored as "HIGHEST_RATE".
 */
package app.review.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SortOptionNamer extends Lambda<String> implements Function1<ReviewSettings.SortOption, String> {
    public static final SortOptionNamer INSTANCE = new SortOptionNamer();

    public SortOptionNamer() {
        super(1);
    }

    @Override
    public final String invoke(@NotNull ReviewSettings.SortOption it) {
        return it.name();
    }
}
