/*
 * Reads an ISO 3166-1 country code from a possibly null Country within a work context. Mode 0
 * returns the two-letter alpha-2 code and mode 1 the three-letter alpha-3 code. A null country or
 * a null code yields NULL_STATE instead, so the untyped result is either the code or that state.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryIsoCodeSelector2 extends Lambda implements Function2 {

	public final int mode;

	public CountryIsoCodeSelector2(int i) {
		super(2);
		mode = i;
	}

	@Override
	public final Object invoke(Object receiverArg, Object countryArg) {
		switch (this.mode) {
			case 0: {
				WorkContext $this$then = (WorkContext) receiverArg;
				Country it = (Country) countryArg;

				Intrinsics.checkNotNullParameter($this$then, "$this$then");
				Object isoCode;
				if (it != null) {
					isoCode = it.getIso3166_1Alpha2();
					if (isoCode != null) {
						return isoCode;
					}
				}

				ConstantValueState.Companion companion = ConstantValueState.companion4;
				return ConstantValueState.NULL_STATE;
			}
			case 1: {
				WorkContext $this$then = (WorkContext) receiverArg;
				Country it = (Country) countryArg;

				Intrinsics.checkNotNullParameter($this$then, "$this$then");

				Object isoCode;
				if (it != null) {
					isoCode = it.getIso3166_1Alpha3();
					if (isoCode != null) {
						return isoCode;
					}
				}

				ConstantValueState.Companion companion = ConstantValueState.companion4;
				return ConstantValueState.NULL_STATE;
			}

			default: {
				throw null;
			}
		}
	}
}
