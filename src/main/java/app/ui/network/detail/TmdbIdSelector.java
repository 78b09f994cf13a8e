/*
 * Maps a tagged network to the observable of its TMDb network id, which NetworkInfoView stores in
 * tmdbId and binds to the links view as a network id.
 */
package app.ui.network.detail;

import com.syvorix.android.femaentities.entities.TvNetwork;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TmdbIdSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, TaggedData<? extends TvNetwork>, Observable<? extends Long>> {

  public static final TmdbIdSelector INSTANCE = new TmdbIdSelector();

  public TmdbIdSelector() {
    super(2);
  }

  @Override public Observable<? extends Long> invoke(WorkContext $this$flatMap, TaggedData<? extends TvNetwork> it) {
    Intrinsics.checkNotNullParameter($this$flatMap, "$receiver");
    Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
    // The user tag is dropped; only the network data is read.
    return it.data.getTmdbNetworkId();
  }
}
