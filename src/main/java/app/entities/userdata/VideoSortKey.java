/*
 * Computes the primary sort key for a video by calling localeRank with three things: the video's
 * locale, its lowercased name and the sorter's code-to-index map. The locale and name come from
 * the selector functions that VideoSorter received.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoSortKey extends Lambda<Comparable<?>> implements Function1<EntityVideo_Aggregation, Comparable<?>> {
    public final VideoSorter sorter;
    /**
     * Yields the video's Locale entity; it comes from VideoSorter's locale parameter.
     */
    public final Function1 localeGetter;
    public final Function1 nameGetter;

    public VideoSortKey(VideoSorter videoSorter, Function1 function1, Function1 function12) {
        super(1);
        this.sorter = videoSorter;
        this.localeGetter = function1;
        this.nameGetter = function12;
    }

    @Override
    public final Comparable<?> invoke(EntityVideo_Aggregation entityVideo_Aggregation) {
        String str;
        Intrinsics.checkNotNullParameter(entityVideo_Aggregation, "it");
        Locale locale = (Locale) this.localeGetter.invoke(entityVideo_Aggregation);
        String str2 = (String) this.nameGetter.invoke(entityVideo_Aggregation);
        if (str2 != null) {
            // Lowercases with Locale.ROOT, matching how LocaleAggregator lowercases the codes it
            // normalizes, so "ENG" and "eng" find the same entry. A null name stays null.
            str = str2.toLowerCase(java.util.Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toLowerCase(locale)");
        } else {
            str = null;
        }
        return YoutubeVideosKt.localeRank(locale, str, this.sorter.localeIndex);
    }
}
