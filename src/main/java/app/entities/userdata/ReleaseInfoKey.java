package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ReleaseInfo;

import iterable.snapshot.IterableSnapshot;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class ReleaseInfoKey extends Lambda implements Function1<ReleaseInfo, Comparable<?>> {
    public final IterableSnapshot provider;

    public ReleaseInfoKey(IterableSnapshot iterableSnapshot) {
        super(1);
        this.provider = iterableSnapshot;
    }

    @Override
    public final Comparable<?> invoke(ReleaseInfo releaseInfo) {
        Intrinsics.e(releaseInfo, "it");
        // The snapshot is cast to ReleaseInfoData, so the provider must hold that type for every
        // item. The sort key is its date.
        return ((ReleaseInfoData) this.provider.getSnapshot(releaseInfo)).date;
    }
}
