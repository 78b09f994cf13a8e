/*
 * Kotlin function object that maps a production-companies aggregation to the observable of its
 * production company. INSTANCE lets callers reuse one object instead of making a new one each
 * time.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductionCompanySelector extends Lambda<Observable<? extends ProductionCompany>> implements
        Function1<ProductionCompanies_Aggregation, Observable<? extends ProductionCompany>> {
    public static final ProductionCompanySelector INSTANCE = new ProductionCompanySelector();

    public ProductionCompanySelector() {
        super(1);
    }

    @Override
    public Observable<? extends ProductionCompany> invoke(ProductionCompanies_Aggregation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Null aggregations fail the check above, so this call only runs on a real aggregation,
        // and its observable is returned as is.
        return it.getProductionCompany();
    }
}
