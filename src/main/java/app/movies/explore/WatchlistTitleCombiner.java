package app.movies.explore;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the watchlist tab's title from its two loaded parts, in order: the watchlist's own name,
 * and the name of its list type. The first one that is set and not empty is the title.
 */
public final class WatchlistTitleCombiner extends Lambda<CharSequence> implements Function2<WorkContext, List<? extends Loaded<?>>, CharSequence> {
    public static final WatchlistTitleCombiner INSTANCE = new WatchlistTitleCombiner();

    public WatchlistTitleCombiner() {
        super(2);
    }

    @Override
    public CharSequence invoke(WorkContext workContext, List<? extends Loaded<?>> parts) {
        for (Loaded<?> part : parts) {
            Object name = part.value;
            if (name instanceof CharSequence && ((CharSequence) name).length() > 0) {
                return (CharSequence) name;
            }
        }
        return null;
    }
}
