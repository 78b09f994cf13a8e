/*
 * Converts a tagged, possibly null country into the item list of the origin-countries section,
 * which NetworkInfoView builds by mapping countries through it.
 */
package app.ui.network.detail;

import com.syvorix.android.femaentities.entities.Country;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CountriesSelector extends Lambda<List<? extends TaggedData<? extends Country>>> implements Function2<WorkContext, TaggedData<? extends Country>, List<? extends TaggedData<? extends Country>>> {

  public static final CountriesSelector INSTANCE = new CountriesSelector();

  public CountriesSelector() {
    super(2);
  }

  @Override
  public List<? extends TaggedData<? extends Country>> invoke(WorkContext $this$mapSafeWithStrategy, TaggedData<? extends Country> o) {
    Intrinsics.checkNotNullParameter($this$mapSafeWithStrategy, "$receiver");
    Intrinsics.checkNotNullParameter(o, "it");
    Country country = o.data;
    List list;
    // A null country gives an empty list rather than a one-element list holding null; otherwise
    // the country is re-tagged with the same user, giving exactly one item.
    if (country == null) {
      list = EmptyList.INSTANCE;
    } else {
      list = kotlin.collections.CollectionsKt.listOf(ViewUtils.tagWithUser(country, o.user));
    }
    return list;
  }
}
