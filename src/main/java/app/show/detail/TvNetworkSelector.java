/*
 * Kotlin function object that maps a TV network aggregation to the observable of its network. It
 * holds no state, so the single INSTANCE can be shared.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.TvNetworkEntity_Aggregation;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvNetworkSelector extends Lambda<Observable<? extends TvNetwork>> implements
        Function1<TvNetworkEntity_Aggregation, Observable<? extends TvNetwork>> {
    public static final TvNetworkSelector INSTANCE = new TvNetworkSelector();

    public TvNetworkSelector() {
        super(1);
    }

    @Override
    public Observable<? extends TvNetwork> invoke(TvNetworkEntity_Aggregation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null aggregation fails the check first; otherwise its network observable is returned
        // unchanged.
        return it.getTvNetwork();
    }
}
