/*
 * Maps a release to an observable of its date as a LocalDateTime, through the single shared
 * INSTANCE.
 */
package app.movie.util;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseDateSelector extends Lambda<Observable<? extends org.threeten.bp.LocalDateTime>> implements Function1<ReleaseInfo, Observable<? extends org.threeten.bp.LocalDateTime>> {
    public static final ReleaseDateSelector INSTANCE = new ReleaseDateSelector();

    @Override
    public Observable<? extends org.threeten.bp.LocalDateTime> invoke(ReleaseInfo releaseInfo) {
        Intrinsics.checkNotNullParameter(releaseInfo, "it");
        // flatMap rather than a plain map because TemporalToLocalDateTime itself returns an
        // Observable for each temporal value.
        return releaseInfo.getDate().flatMap(TemporalToLocalDateTime.INSTANCE);
    }

    public ReleaseDateSelector() {
        super(1);
    }
}
