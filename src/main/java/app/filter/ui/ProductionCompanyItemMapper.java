/*
 * Stateless function that wraps a chosen ProductionCompany in a ProductionCompanyFilter;
 * MovieShowFilters uses INSTANCE for its production companies dialog.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.filter.Filter2;
import app.filter.ProductionCompanyFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductionCompanyItemMapper extends Lambda<Filter2> implements Function1<ProductionCompany, Filter2> {
	public static final ProductionCompanyItemMapper INSTANCE = new ProductionCompanyItemMapper();

	public ProductionCompanyItemMapper() {
		super(1);
	}

	public final Filter2 invoke(ProductionCompany pc) {
		// A null company fails here, so no filter is built from null.
		Intrinsics.checkNotNullParameter(pc, "pc");
		return new ProductionCompanyFilter(pc);
	}
}
