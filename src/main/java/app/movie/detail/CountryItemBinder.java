/*
 * Binds one production-country aggregation entry to a backdrop item view. It hands the view
 * controller's state a source derived from the item through CountryAggregationMapper.
 * PersonBinder, by contrast, sets a finished value directly.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.ui.card2.BackdropItemView;
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryItemBinder extends Lambda<Unit> implements Function2<BackdropItemView, TaggedData<? extends ProductionCountries_Aggregation>, Unit> {

	public static final CountryItemBinder INSTANCE = new CountryItemBinder();

	public CountryItemBinder() {
		super(2);
	}

	@Override
	public Unit invoke(BackdropItemView view, TaggedData<? extends ProductionCountries_Aggregation> item) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(item, "item");
		view.getController().state.setSource(item.flatMapData(CountryAggregationMapper.INSTANCE));
		return Unit.INSTANCE;
	}
}
