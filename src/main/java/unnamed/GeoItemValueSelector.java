/*
 * Reads one location value from a possibly null GeoItem within a work context. Mode 0 returns the
 * longitude, mode 1 the area and mode 2 the latitude. Every mode returns NULL_STATE when the item
 * or its value is null, and otherwise returns the value itself as an untyped Object.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.GeoItem;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeoItemValueSelector extends Lambda implements Function2 {

	public final int mode;

	public GeoItemValueSelector(int i) {
		super(2);
		mode = i;
	}

	@Override
	public final Object invoke(Object receiverArg, Object itemArg) {
		switch (this.mode) {
			case 0: {
				WorkContext $this$then = (WorkContext) receiverArg;
				GeoItem it = (GeoItem) itemArg;
				Intrinsics.checkNotNullParameter($this$then, "$this$then");

				Object value;
				if (it != null) {
					value = it.getLongitude();
					if (value != null) {
						return value;
					}
				}


				ConstantValueState.Companion companion = ConstantValueState.companion4;
				return ConstantValueState.NULL_STATE;
			}
			case 1: {
				WorkContext $this$then = (WorkContext) receiverArg;
				GeoItem it = (GeoItem) itemArg;
				Intrinsics.checkNotNullParameter($this$then, "$this$then");

				Object value;
				if (it != null) {
					value = it.getArea();
					if (value != null) {
						return value;
					}
				}


				ConstantValueState.Companion companion = ConstantValueState.companion4;
				return ConstantValueState.NULL_STATE;
			}
			// Latitude is mode 2, not mode 1, so a caller that pairs coordinates must use
			// instances built with 0 and 2.
			case 2: {
				WorkContext $this$then = (WorkContext) receiverArg;
				GeoItem it = (GeoItem) itemArg;
				Intrinsics.checkNotNullParameter($this$then, "$this$then");

				Object value;
				if (it != null) {
					value = it.getLatitude();
					if (value != null) {
						return value;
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
