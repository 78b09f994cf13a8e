/*
 * Binds one tagged country to a BackdropItemView of the origin-countries section by writing it
 * into that view controller's state.
 */
package app.ui.network.detail;

import com.syvorix.android.femaentities.entities.Country;

import app.core2.TaggedData;
import app.ui.card2.BackdropItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryViewBinder extends Lambda<Unit> implements Function2<BackdropItemView, TaggedData<? extends Country>, Unit> {

  public static final CountryViewBinder INSTANCE = new CountryViewBinder();

  public CountryViewBinder() {
    super(2);
  }

  @Override public Unit invoke(BackdropItemView view, TaggedData<? extends Country> item) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(item, "item");
    // The raw TaggedData cast drops the wildcard type so the item can be passed to setValue2.
    view.getController().state.setValue2((TaggedData) item);
    return Unit.INSTANCE;
  }
}
