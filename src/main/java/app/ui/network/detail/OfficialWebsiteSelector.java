/*
 * Maps a tagged network to the observable of its official website; NetworkInfoView flatMaps
 * tvNetwork through it and then through WebsiteUrlSelector to get its URL field.
 */
package app.ui.network.detail;

import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.Website;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OfficialWebsiteSelector extends Lambda<Observable<? extends Website>> implements Function2<WorkContext, TaggedData<? extends TvNetwork>, Observable<? extends Website>> {

  public static final OfficialWebsiteSelector INSTANCE = new OfficialWebsiteSelector();

  public OfficialWebsiteSelector() {
    super(2);
  }

  @Override public Observable<? extends Website> invoke(WorkContext $this$flatMap, TaggedData<? extends TvNetwork> it) {
    Intrinsics.checkNotNullParameter($this$flatMap, "$receiver");
    Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
    // Only the network data is read; the user tag is dropped, so the website observable is
    // untagged.
    return it.data.getOfficialWebsite();
  }
}
