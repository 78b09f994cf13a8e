package unnamed;

import java.util.Collection;

import app.entities.userdata.MovieReleasesKt;
import app.entities.userdata.ReleaseInfoData;
import iterable.snapshot.IterableSnapshot;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns a Boolean, boxed as a Comparable. The roles of collection and key differ by variant.
 */
public final class ReleaseInfoExclusionFilter extends Lambda<Comparable<?>> implements Function1<ReleaseInfo, Comparable<?>> {
    public final Object collection;
    public final Object key;
    // selects which of the merged behaviours runs
    public final int variant;

    public ReleaseInfoExclusionFilter(int variant, Object collection, Object key) {
        super(1);
        this.variant = variant;
        this.collection = collection;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Comparable<?> invoke(ReleaseInfo releaseInfo) {
        switch (this.variant) {
            case 0:
                ReleaseInfo releaseInfo2 = releaseInfo;
                Intrinsics.checkNotNullParameter(releaseInfo2, "it");
                // In this variant collection is an IterableSnapshot and key is the query String;
                // the result is true when the release's data does not match the query.
                return !MovieReleasesKt.isOfCountry((ReleaseInfoData) ((IterableSnapshot) this.collection).getSnapshot(releaseInfo2), (String) this.key);
            case 1:
                ReleaseInfo releaseInfo3 = releaseInfo;
                Intrinsics.checkNotNullParameter(releaseInfo3, "it");
                // In this variant collection is a Collection and key is the IterableSnapshot.
                // The result negates CollectionsKt.contains applied to the collection and the release's country.
                return !CollectionsKt.contains((Collection) this.collection, ((ReleaseInfoData) ((IterableSnapshot) this.key).getSnapshot(releaseInfo3)).country);
            default:
                throw null;
        }
    }
}
