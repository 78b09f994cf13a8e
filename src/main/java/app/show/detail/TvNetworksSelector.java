/*
 * Turns a tagged show into an observable set of its TV networks as tagged aggregation entries;
 * ShowDetailView flat-maps its show state through the shared instance, and the TV networks row
 * hides itself when the result is empty.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.TvNetworkEntity_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class TvNetworksSelector extends Lambda<Observable<? extends Set<? extends TaggedData<? extends TvNetworkEntity_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends Set<? extends TaggedData<? extends TvNetworkEntity_Aggregation>>>> {
    public static final TvNetworksSelector tvNetworksSelectorInstance = new TvNetworksSelector();

    public TvNetworksSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Set<? extends TaggedData<? extends TvNetworkEntity_Aggregation>>> invoke(WorkContext $receiver, TaggedData<? extends Show> td) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
        // Tagging the networks with the show's user through tagSet keeps them tied to the same
        // user as the show they were read from.
        User u = td.user;
        return ViewUtils.tagSet(td.data.getTvNetworks(), u);
    }
}
