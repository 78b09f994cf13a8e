/*
 * Maps a certification to an observable of its CertificationData. The certification's country
 * observable is flat-mapped twice, synchronously, to get the two ISO codes. Then country, iso2 and
 * iso3 are combined asynchronously in that order and handed to CertificationEntryBuilder.
 */
package app.entities.userdata;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import com.syvorix.android.femaentities.entities.Certification;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.CountryIsoCodeSelector;

public final class CertificationImageSources extends Lambda<Observable<? extends CertificationData>> implements Function1<Certification, Observable<? extends CertificationData>> {
	final public static CertificationImageSources instance = new CertificationImageSources();

	@Override
	public Observable<? extends CertificationData> invoke(Certification cert) {
		Observable country = cert.getCountry();
		Observable iso2;
		// With no country, or when the flat-map yields null, the code slot falls back to
		// NULL_VALUE, so the combine still gets a value there; selector 0 fills iso2 and selector
		// 1 fills iso3.
		if (country == null || (iso2 = country.flatMapWithStrategy(FlowStrategies.SYNC, new CountryIsoCodeSelector(0))) == null) {
			iso2 = ConstantValueState.NULL_VALUE;
		}
		Observable iso3;
		if (country == null || (iso3 = country.flatMapWithStrategy(FlowStrategies.SYNC, new CountryIsoCodeSelector(1))) == null) {
			iso3 = ConstantValueState.NULL_VALUE;
		}
		return FlowKt.combineAttributes(new Observable[] {country, iso2, iso3}, FlowStrategies.ASYNC, new CertificationEntryBuilder(cert));
	}

	public CertificationImageSources() {
		super(1);
	}
}
