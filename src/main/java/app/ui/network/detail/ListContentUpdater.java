/*
 * Points the external links view of NetworkInfoView at the current network; NetworkInfoView
 * registers it with FlowOpsKt.listen on its tvNetwork input.
 */
package app.ui.network.detail;

import com.syvorix.android.femaentities.entities.TvNetwork;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.entity.Entity;
import app.ui.explore.ExternalLinksView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListContentUpdater extends Lambda<Unit> implements Function2<NetworkInfoView, Signal<? extends TaggedData<? extends TvNetwork>>, Unit> {

  public final ExternalLinksView linksView;

  public ListContentUpdater(ExternalLinksView linksView) {
    super(2);
    this.linksView = linksView;
  }

  @Override public Unit invoke(NetworkInfoView $this$listen, Signal<? extends TaggedData<? extends TvNetwork>> it) {
    Intrinsics.checkNotNullParameter($this$listen, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Only a Loaded signal changes linksView.entity, which is set to the network inside its
    // TaggedData; any other signal leaves the last entity in place.
    if(it instanceof Loaded){
      linksView.entity = (Entity) ((TaggedData<?>) ((Loaded<?>) it).value).data;
    }

    return Unit.INSTANCE;
  }
}
