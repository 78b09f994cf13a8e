/*
 * Selector that turns a user-tagged movie into an observable set of its production countries, each
 * element tagged with the same user through ViewUtils.tagSet. It keeps no state, so the single
 * INSTANCE can be shared; ProductionCompaniesSelector follows the same pattern for companies.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

import java.util.Set;

public final class ProductionCountriesSelector extends Lambda<Observable<? extends Set<? extends TaggedData<? extends ProductionCountries_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends Set<? extends TaggedData<? extends ProductionCountries_Aggregation>>>> {
    public static final ProductionCountriesSelector INSTANCE = new ProductionCountriesSelector();

    public ProductionCountriesSelector() {
        super(2);
    }

    public final Observable<Set<TaggedData<ProductionCountries_Aggregation>>> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // The label only names the parameter in the error thrown when it is null.
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        // The result type is a Set, so elements equal to one another appear once and no order is
        // promised by the type.
        return ViewUtils.tagSet(taggedData.data.getProductionCountries(), taggedData.user);
    }
}
