/*
 * Maps a release to the observable of its medium, through one shared INSTANCE;
 * MovieReleaseTransform uses it as the fifth provider.
 */
package app.movie.util;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Medium;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseMediumSelector extends Lambda<Observable<? extends Medium>> implements Function1<ReleaseInfo, Observable<? extends Medium>> {
    public static final ReleaseMediumSelector INSTANCE = new ReleaseMediumSelector();

    @Override
    public Observable<? extends Medium> invoke(ReleaseInfo releaseInfo) {
        Intrinsics.checkNotNullParameter(releaseInfo, "it");
        // Returns the release's own medium observable unchanged, with no conversion or default.
        return releaseInfo.getMedium();
    }

    public ReleaseMediumSelector() {
        super(1);
    }
}
