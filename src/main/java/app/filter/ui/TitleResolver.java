/*
 * Maps a filter count to the everyfad_x_filters plural string.
 */
package app.filter.ui;

import fema.moviesfad.R;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleResolver extends Lambda<String> implements Function1<Integer, String> {
    public static final TitleResolver INSTANCE;

    static {
        INSTANCE = new TitleResolver();
    }

    public TitleResolver() {
        super(1);
    }

    @Override
    public final String invoke(final Integer count) {
        // A null count throws NullPointerException on unboxing.
        final int n = count.intValue();
        // n both selects the plural form and fills the format argument, so 1 and 5 can use
        // different wording, each showing its own number.
        return ViewUtils.getQuantityString(R.plurals.everyfad_x_filters, n, n);
    }
}
