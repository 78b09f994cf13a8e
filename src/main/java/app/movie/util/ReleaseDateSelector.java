package app.movie.util;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Yields a release's date as a local date-time observable.
 */
public final class ReleaseDateSelector extends Lambda implements Function1<ReleaseInfo, Observable<? extends s3.a.a.g>> {
    public static final ReleaseDateSelector INSTANCE = new ReleaseDateSelector();

    @Override
    public Observable<? extends s3.a.a.g> invoke(ReleaseInfo releaseInfo) {
        ReleaseInfo releaseInfo2 = releaseInfo;
        Intrinsics.e(releaseInfo2, "it");
        // Chains the date observable through TemporalToLocalDateTime.INSTANCE, so the result
        // follows the release's date observable.
        return releaseInfo2.getDate().flatMap(TemporalToLocalDateTime.INSTANCE);
    }

    public ReleaseDateSelector() {
        super(1);
    }
}
