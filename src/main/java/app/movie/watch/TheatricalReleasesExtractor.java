/*
 * Turns grouped release data into "when released" choices. For a loaded ReleaseGrouper, it builds
 * one WhenReleasedCreator per (month, medium) group whose medium is THEATRICAL or
 * THEATRICAL_LIMITED, passing that group's month and release times. Any signal that is not Loaded
 * yields an empty list. The shared INSTANCE holds no state.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.Medium;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.movie.util.ReleaseGrouper;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.YearMonth;

public final class TheatricalReleasesExtractor extends Lambda<ArrayList<WhenReleasedCreator>> implements Function1<Signal<? extends ReleaseGrouper>, ArrayList<WhenReleasedCreator>> {
    public static final TheatricalReleasesExtractor INSTANCE = new TheatricalReleasesExtractor();

    public TheatricalReleasesExtractor() {
        super(1);
    }

    @Override
    public ArrayList<WhenReleasedCreator> invoke(Signal<? extends ReleaseGrouper> info) {
        Intrinsics.checkNotNullParameter(info, "info");

        ArrayList<WhenReleasedCreator> creators = new ArrayList<>();

        if (info instanceof Loaded) {
            Loaded loaded = (Loaded) info;

            // Select only the theatrical releases
            for (Map.Entry<Pair<YearMonth, Medium.StaticMedium>, Set<LocalDateTime>> e : ((ReleaseGrouper) loaded.value).groupedReleases.entrySet()) {
                // Example: a month with both a THEATRICAL and a THEATRICAL_LIMITED group yields
                // two creators for the same month; groups with any other medium are skipped. List
                // order follows the map's entry iteration.
                if(e.getKey().getSecond() == Medium.StaticMedium.THEATRICAL || e.getKey().getSecond() == Medium.StaticMedium.THEATRICAL_LIMITED)
                    creators.add(new WhenReleasedCreator(e.getKey().getFirst(), e.getValue()));
            }
        }

        // A fresh list is returned on every call, empty unless the signal was Loaded.
        return creators;
    }
}
