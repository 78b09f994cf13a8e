/*
 * Binds a production-company aggregation entry to an item view. The view's controller state gets a
 * source made by mapping the item's data through ProductionCompanyExtractor, which yields the
 * aggregation's production company.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.ui.card2.ItemView;
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductionCompanyBinder extends Lambda<Unit> implements Function2<ItemView, TaggedData<? extends ProductionCompanies_Aggregation>, Unit> {

	public static final ProductionCompanyBinder INSTANCE = new ProductionCompanyBinder();

	public ProductionCompanyBinder() {
		super(2);
	}

	@Override
	public Unit invoke(ItemView view, TaggedData<? extends ProductionCompanies_Aggregation> item) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(item, "item");
		view.getController().state.setSource(item.flatMapData(ProductionCompanyExtractor.INSTANCE));
		return Unit.INSTANCE;
	}
}
