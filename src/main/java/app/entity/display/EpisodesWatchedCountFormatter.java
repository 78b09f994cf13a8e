/*
 * Formats a watched-episode count as a quantity string through ViewUtils.getQuantityString, using
 * one shared stateless instance.
 */
package app.entity.display;

import app.data.async.WorkContext;
import app.core.StringResources;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EpisodesWatchedCountFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
	    public static final EpisodesWatchedCountFormatter INSTANCE = new EpisodesWatchedCountFormatter();

	    public EpisodesWatchedCountFormatter() {
	        super(2);
	    }

	    public final String invoke(WorkContext receiver, Long count) {
	        Intrinsics.checkNotNullParameter(receiver, "$receiver");
	        // The count is narrowed to int only to pick the plural form, while the Long itself is
	        // the format argument; a null count throws when it is unboxed.
	        return ViewUtils.getQuantityString(StringResources.everyfad_x_episodes_watched, (int) count.longValue(), Long.valueOf(count));
	    }
	}
