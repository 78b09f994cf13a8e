/*
 * Turns a tagged network into an observable of its country, tagged with the same user;
 * NetworkInfoView flatMaps tvNetwork through it to build the countries field.
 */
package app.ui.network.detail;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountriesOfNetworkSelector extends Lambda<Observable<? extends TaggedData<? extends Country>>> implements Function2<WorkContext, TaggedData<? extends TvNetwork>, Observable<? extends TaggedData<? extends Country>>> {

  public static final CountriesOfNetworkSelector INSTANCE = new CountriesOfNetworkSelector();

  public CountriesOfNetworkSelector() {
    super(2);
  }

  @Override public Observable<? extends TaggedData<? extends Country>> invoke(WorkContext $this$mapWithStrategy, TaggedData<? extends TvNetwork> it) {
    Intrinsics.checkNotNullParameter($this$mapWithStrategy, "$receiver");
    Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
    // The user and the network are both read from the input tag, so the country keeps the user of
    // the network it came from; ViewUtils.tagObservable is given the country observable and that
    // user.
    User user = it.user;
    TvNetwork network = it.data;
    return ViewUtils.tagObservable(network.getCountry(), user);
  }
}
