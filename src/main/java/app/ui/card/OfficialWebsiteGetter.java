/*
 * Maps a production company to the observable of its official website, for flat-mapping a company
 * observable. ProductionCompanyView follows it with WebsiteUrlOrDefault to get the URL text for
 * its website button.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OfficialWebsiteGetter extends Lambda<Observable<? extends Website>> implements Function2<WorkContext, ProductionCompany, Observable<? extends Website>> {
	
	/**
	 * Stateless, so one shared instance serves every caller.
	 */
	public static final OfficialWebsiteGetter instance = new OfficialWebsiteGetter();
	
	public OfficialWebsiteGetter() {
		super(2);
	}
	
	@Override
	public Observable<? extends Website> invoke(WorkContext workContext, ProductionCompany productionCompany) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(productionCompany, "it");
		return productionCompany.getOfficialWebsite();
	}
}
