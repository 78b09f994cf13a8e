/*
 * Turns a stored preference string back into a SortOption, the reverse of SortOptionNamer.
 */
package app.review.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ParseSortOption extends Lambda<ReviewSettings.SortOption> implements Function1<String, ReviewSettings.SortOption> {
    public static final ParseSortOption INSTANCE = new ParseSortOption();

    public ParseSortOption() {
        super(1);
    }

    @Override
    public final ReviewSettings.SortOption invoke(@NotNull String it) {
        // Matches enabled options by name, ignoring case, so "new" yields NEW; an unknown or
        // disabled name falls through to HOT.
        for (ReviewSettings.SortOption t : ReviewSettings.SortOption.values()) {
            if (t.enabled && StringsKt.equals(t.name(), it, true)) {
                return t;
            }
        }
        return ReviewSettings.SortOption.HOT;
    }
}
