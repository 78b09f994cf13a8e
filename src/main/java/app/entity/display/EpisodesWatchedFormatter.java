/*
 * Produces the watched-episodes label from a count that may be null. It is the one formatter here
 * that accepts a null count. Null returns the plural string looked up without any quantity. A
 * number picks the quantity string by its int value and passes no format argument, so the count
 * itself does not appear in the text.
 */
package app.entity.display;

import app.data.async.WorkContext;
import app.core.StringResources;
import app.ui.util.PluralStrings;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EpisodesWatchedFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
    public static final EpisodesWatchedFormatter INSTANCE = new EpisodesWatchedFormatter();

    public EpisodesWatchedFormatter() {
        super(2);
    }

    public final String invoke(WorkContext receiver, Long entries) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        if (entries == null) {
            PluralStrings pluralStrings = PluralStrings.instance;
            return PluralStrings.getPluralString(StringResources.everyfad_episodes_watched);
        }
        return ViewUtils.getQuantityString(StringResources.everyfad_episodes_watched, (int) entries.longValue());
    }
}
