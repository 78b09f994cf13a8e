/*
 * Sort-key function that looks up a ReleaseInfo's snapshot in the provider and returns its date
 * field as the key.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ReleaseInfo;

import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseInfoKey extends Lambda<Comparable<?>> implements Function1<ReleaseInfo, Comparable<?>> {
    public final IterableSnapshot provider;

    public ReleaseInfoKey(IterableSnapshot iterableSnapshot) {
        super(1);
        this.provider = iterableSnapshot;
    }

    @Override
    public final Comparable<?> invoke(ReleaseInfo releaseInfo) {
        Intrinsics.checkNotNullParameter(releaseInfo, "it");
        // The snapshot is cast to ReleaseInfoData, so a snapshot of another type throws
        // ClassCastException. A null date becomes a null key.
        return ((ReleaseInfoData) this.provider.getSnapshot(releaseInfo)).date;
    }
}
