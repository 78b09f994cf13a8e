/*
 * Picks one text observable from a production company by a kind code: 0 gives the name and 1 gives
 * the overview. Two shared instances cover these kinds, and ProductionCompanyView binds its title
 * and overview text views through them.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompanyTextSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, ProductionCompany, Observable<? extends String>> {
	/**
	 * Fixed at construction; only the values 0 and 1 lead to a returned observable.
	 */
	public final int kind;
	
	public CompanyTextSelector(int i) {
		super(2);
		this.kind = i;
	}
	
	@Override
	public Observable<? extends String> invoke(WorkContext workContext, ProductionCompany productionCompany) {
		// Kind 1 returns the overview here; kind 0 skips this block and returns the name below.
		if (kind != 0) {
			if (kind != 1) {
				throw null;
			}
			Intrinsics.checkNotNullParameter(workContext, "$receiver");
			Intrinsics.checkNotNullParameter(productionCompany, "it");
			return productionCompany.getOverview();
		}
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(productionCompany, "it");
		return productionCompany.getName();
	}
	
	public final static CompanyTextSelector nameSource = new CompanyTextSelector(0);
	public final static CompanyTextSelector overviewSource = new CompanyTextSelector(1);
	
}
