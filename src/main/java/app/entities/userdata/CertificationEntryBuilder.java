/*
 * Turns the three loaded values combined for one certification into a CertificationData.
 */
package app.entities.userdata;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Country;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CertificationEntryBuilder extends Lambda<CertificationData> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, CertificationData> {
	public final Certification certification;

	public CertificationEntryBuilder(Certification certification) {
		super(2);
		this.certification = certification;
	}

	@Override
	public CertificationData invoke(WorkContext rawTransform, List<? extends Loaded<? extends Object>> loadedList) {
		// Positions follow the observable array built in CertificationImageSources, so index 0 is
		// the country, 1 the iso2 code and 2 the iso3 code; changing one order without the other
		// breaks these casts.
		Country country = (Country) loadedList.get(0).value;
		String iso2 = (String) loadedList.get(1).value;
		String iso3 = (String) loadedList.get(2).value;
		return new CertificationData(certification, country, iso2, iso3);
	}
}
