/*
 * Formats a count of episodes as a quantity string through ViewUtils.getQuantityString; one shared
 * stateless instance serves every caller.
 */
package app.entity.display;

import app.data.async.WorkContext;
import app.core.StringResources;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EpisodesFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
    public static final EpisodesFormatter INSTANCE = new EpisodesFormatter();

    public EpisodesFormatter() {
        super(2);
    }

    public final String invoke(WorkContext receiver, Long seasons) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The int cast only selects the plural form and wraps for counts beyond int range; the
        // full Long is the format argument, and a null count throws on unboxing.
        return ViewUtils.getQuantityString(StringResources.everyfad_x_episodes, (int) seasons.longValue(), Long.valueOf(seasons));
    }
}
