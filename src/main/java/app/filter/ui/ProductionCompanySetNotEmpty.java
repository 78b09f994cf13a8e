/*
 * Predicate paired with ProductionCompanyItemMapper in the production companies dialog; it reports
 * whether any company is chosen.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductionCompanySetNotEmpty extends Lambda<Boolean> implements Function1<Set<? extends ProductionCompany>, Boolean> {
	public static final ProductionCompanySetNotEmpty INSTANCE = new ProductionCompanySetNotEmpty();

	public ProductionCompanySetNotEmpty() {
		super(1);
	}

	public final Boolean invoke(Set<? extends ProductionCompany> set) {
		// Null is treated as empty, so both null and an empty set give false.
		return set != null && !set.isEmpty();
	}
}
