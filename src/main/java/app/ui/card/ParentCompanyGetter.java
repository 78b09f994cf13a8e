/*
 * Maps a production company to the observable of its parent company. ProductionCompanyView
 * flat-maps through it, then through CompanyNameOrDefault for the parent name and
 * ParentCompanyOpener for the click handler.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentCompanyGetter extends Lambda<Observable<? extends ProductionCompany>> implements Function2<WorkContext, ProductionCompany, Observable<? extends ProductionCompany>> {
	
	/**
	 * Stateless, so one shared instance serves every caller.
	 */
	public static final ParentCompanyGetter instance = new ParentCompanyGetter();
	
	public ParentCompanyGetter() {
		super(2);
	}
	
	@Override
	public Observable<? extends ProductionCompany> invoke(WorkContext workContext, ProductionCompany productionCompany) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(productionCompany, "it");
		return productionCompany.getParent();
	}
}
