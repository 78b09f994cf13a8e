/*
 * Takes the production company observable out of an aggregation entry. ProductionCompanyBinder
 * applies it to each item's data. The shared INSTANCE is stateless, and a null aggregation fails
 * the parameter check before it is read.
 */
package app.movie.detail;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import com.syvorix.android.femaentities.entities.ProductionCompany;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductionCompanyExtractor extends Lambda<Observable<? extends ProductionCompany>> implements Function1<ProductionCompanies_Aggregation, Observable<? extends ProductionCompany>> {

	public static final ProductionCompanyExtractor INSTANCE = new ProductionCompanyExtractor();

	public ProductionCompanyExtractor() {
		super(1);
	}

	@Override public Observable<? extends ProductionCompany> invoke(ProductionCompanies_Aggregation it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it.getProductionCompany();
	}
}
