/*
 * Wraps an IterableSnapshot over Locale, List of Locale and LocaleData in a new LocaleQueries,
 * passing null as the second constructor argument. The single shared INSTANCE is created when the
 * class loads.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleSnapshotCreator extends Lambda<LocaleQueries>
implements Function2<WorkContext, IterableSnapshot<Locale, List<? extends Locale>, LocaleQueries.LocaleData>, LocaleQueries> {
    public static final LocaleSnapshotCreator INSTANCE;

    public LocaleSnapshotCreator() {
        super(2);
    }

    public final LocaleQueries invoke(WorkContext $receiver, IterableSnapshot<Locale, List<? extends Locale>, LocaleQueries.LocaleData> snapshot) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // Each call builds a fresh LocaleQueries, so two calls with the same snapshot return two
        // distinct objects.
        return new LocaleQueries(snapshot, null);
    }

    static {
        LocaleSnapshotCreator localeSnapshotCreator;
        INSTANCE = localeSnapshotCreator = new LocaleSnapshotCreator();
    }
}
