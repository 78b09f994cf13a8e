/*
 * Maps a possibly null Country to an Observable of one of its ISO 3166-1 codes: ISO2 (variant 0)
 * picks the alpha-2 code, and ISO3 (variant 1) picks the alpha-3 code. The WorkContext receiver is
 * checked for null and is otherwise unused.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryIsoCodeSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Country, Observable<? extends String>> {
	public static final CountryIsoCodeSelector ISO2 = new CountryIsoCodeSelector(0);
	public static final CountryIsoCodeSelector ISO3 = new CountryIsoCodeSelector(1);
	public final int variant;

	public CountryIsoCodeSelector(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public final Observable<? extends String> invoke(WorkContext then, Country country) {
		switch (variant) {
			case 0: {
				Intrinsics.checkParameterIsNotNull(then, "$this$then");
				// A null country, or a country whose code observable is null, falls back to
				// ConstantValueState.NULL_STATE, so both variants return a non-null Observable.
				Observable<? extends String> iso3166_1Alpha2 = country != null ? country.getIso3166_1Alpha2() : null;
				return iso3166_1Alpha2 != null ? iso3166_1Alpha2 : ConstantValueState.NULL_STATE;
			}
			case 1: {
				Intrinsics.checkParameterIsNotNull(then, "$this$then");
				Observable<? extends String> iso3166_1Alpha3 = country != null ? country.getIso3166_1Alpha3() : null;
				return iso3166_1Alpha3 != null ? iso3166_1Alpha3 : ConstantValueState.NULL_STATE;
			}
			default:
				throw null;
		}
	}
}
