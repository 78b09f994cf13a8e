/*
 * Turns a tagged show into an observable set of its production companies as tagged aggregation
 * entries; ShowDetailView flat-maps its show state through the shared instance, and
 * ProductionCompanyViewSetupper fills the item views of that row.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class ProductionCompaniesSelector extends Lambda<Observable<? extends Set<? extends TaggedData<? extends ProductionCompanies_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends Set<? extends TaggedData<? extends ProductionCompanies_Aggregation>>>> {
    public static final ProductionCompaniesSelector productionCompaniesSelectorInstance = new ProductionCompaniesSelector();

    public ProductionCompaniesSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Set<? extends TaggedData<? extends ProductionCompanies_Aggregation>>> invoke(WorkContext $receiver, TaggedData<? extends Show> td) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
        // The user from the show's tag goes to tagSet with the companies, so they carry the same
        // user as the show; being a set, repeated entries collapse into one.
        User u = td.user;
        return ViewUtils.tagSet(td.data.getProductionCompanies(), u);
    }
}
