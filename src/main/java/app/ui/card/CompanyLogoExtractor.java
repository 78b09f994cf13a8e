/*
 * Maps a production company to an observable of its best logo image, leaving the choice to
 * ImageAttributes.getBestLogo. ProductionCompanyView flat-maps its company observable through the
 * shared instance to feed the poster image binding.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.entities.userdata.ImageAttributes;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompanyLogoExtractor extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, ProductionCompany, Observable<? extends Image>> {
	
	/**
	 * Stateless, so one shared instance serves every caller.
	 */
	public static final CompanyLogoExtractor instance = new CompanyLogoExtractor();
	
	public CompanyLogoExtractor() {
		super(2);
	}
	
	@Override
	public Observable<? extends Image> invoke(WorkContext workContext, ProductionCompany productionCompany) {
		// Both arguments are null-checked first; the work context is not otherwise used.
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(productionCompany, "it");
		return ImageAttributes.getBestLogo(productionCompany);
	}
}
