/*
 * Returns the date of a date-and-precision pair only when the precision includes the year unit,
 * and null otherwise. Both modes and both shared instances apply this same test.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.TimePrecision;

import app.data.async.WorkContext;
import app.ui.util.CalendarUnit;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YearPrecisionDateSelector extends Lambda<org.threeten.bp.LocalDateTime> implements Function2<WorkContext, Pair<? extends org.threeten.bp.LocalDateTime, ? extends TimePrecision>, org.threeten.bp.LocalDateTime> {

	public final int mode;
	public static final YearPrecisionDateSelector FIRST = new YearPrecisionDateSelector(0);
	public static final YearPrecisionDateSelector SECOND = new YearPrecisionDateSelector(1);

	public YearPrecisionDateSelector(int i) {
		super(2);
		mode = i;
	}

	@Override
	public final org.threeten.bp.LocalDateTime invoke(WorkContext workContext, Pair<? extends org.threeten.bp.LocalDateTime, ? extends TimePrecision> pair) {
		switch (this.mode) {
			case 0: {
				// Only the receiver must be non-null. A null pair is normal input and maps to
				// null.
				Intrinsics.checkParameterIsNotNull(workContext, "$this$transformSync");
				org.threeten.bp.LocalDateTime date;
				// A pair whose precision's temporal form includes YEAR returns its date. Any other
				// pair returns null. The precision is cast and dereferenced, so a pair whose
				// second element is null throws NullPointerException.
				if (pair != null && ((TimePrecision) pair.getSecond()).toTemporalPrecision().includes(CalendarUnit.YEAR)) {
					date = (org.threeten.bp.LocalDateTime) pair.getFirst();
				} else {
					date = null;
				}

				return date;
			}
			case 1: {
				Intrinsics.checkParameterIsNotNull(workContext, "$this$transformSync");
				org.threeten.bp.LocalDateTime date;
				if (pair != null && ((TimePrecision) pair.getSecond()).toTemporalPrecision().includes(CalendarUnit.YEAR)) {
					date = (org.threeten.bp.LocalDateTime) pair.getFirst();
				} else {
					date = null;
				}

				return date;
			}
			default: {
				throw null;
			}
		}
	}
}
