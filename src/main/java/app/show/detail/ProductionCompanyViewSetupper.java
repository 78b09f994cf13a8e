/*
 * Fills an item view for one production company; ShowDetailView hands the shared instance to the
 * production companies row together with ShowItemViewCreator index 2.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;

import app.core2.TaggedData;
import app.ui.card2.ItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductionCompanyViewSetupper extends Lambda<Unit> implements Function2<ItemView, TaggedData<? extends ProductionCompanies_Aggregation>, Unit> {
    public static final ProductionCompanyViewSetupper productionCompanyViewSetupper = new ProductionCompanyViewSetupper();

    public ProductionCompanyViewSetupper() {
        super(2);
    }

    @Override
    public Unit invoke(ItemView view, TaggedData<? extends ProductionCompanies_Aggregation> item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // The controller state is given a source built by applying ProductionCompanySelector to
        // the item's data, so the view shows what that source yields.
        view.getController().state.setSource(item.flatMapData(ProductionCompanySelector.INSTANCE));
        return Unit.INSTANCE;
    }
}
