package app.show.detail;

import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;

import app.core2.TaggedData;
import app.ui.card2.ItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills one production-company row. The controller's item is bound to an observable, so it keeps
 * following later updates instead of being set once.
 */
public final class ProductionCompanyViewSetupper extends Lambda<Unit> implements Function2<ItemView, TaggedData<? extends ProductionCompanies_Aggregation>, Unit> {
    public static final ProductionCompanyViewSetupper productionCompanyViewSetupper = new ProductionCompanyViewSetupper();

    public ProductionCompanyViewSetupper() {
        super(2);
    }

    @Override
    public Unit invoke(ItemView view, TaggedData<? extends ProductionCompanies_Aggregation> item) {
        ItemView p1 = view;
        Intrinsics.checkNotNullParameter(p1, "view");
        TaggedData<? extends ProductionCompanies_Aggregation> p2 = item;
        Intrinsics.checkNotNullParameter(p2, "item");
        // bindTo, not setValue: the item follows what ProductionCompanySelector resolves from the
        // tagged aggregation.
        p1.getController().state.setSource(p2.flatMapData(ProductionCompanySelector.INSTANCE));
        return Unit.INSTANCE;
    }
}
