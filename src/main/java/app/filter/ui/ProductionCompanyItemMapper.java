package app.filter.ui;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.filter.Filter2;
import app.filter.ProductionCompanyFilter;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Wraps each chosen production company in a ProductionCompanyFilter; one stateless shared instance
 * serves all calls.
 */
public final class ProductionCompanyItemMapper extends Lambda implements Function1<ProductionCompany, Filter2> {
	public static final ProductionCompanyItemMapper INSTANCE = new ProductionCompanyItemMapper();

	public ProductionCompanyItemMapper() {
		super(1);
	}

	public final Filter2 invoke(ProductionCompany pc) {
		Intrinsics.e(pc, "pc");
		return new ProductionCompanyFilter(pc);
	}
}
