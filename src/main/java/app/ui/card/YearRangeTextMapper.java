package app.ui.card;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The year text of a pair of temporals: one year when both give the same year (or only the first
 * is set), else "first — last". A null pair or first temporal falls back to NULL_STATE.
 */
public final class YearRangeTextMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Pair<? extends Temporal, ? extends Temporal>, Observable<? extends String>> {
	public YearRangeTextMapper() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext context, Pair<? extends Temporal, ? extends Temporal> range) {
		if (range == null || range.getFirst() == null) {
			return ConstantValueState.NULL_STATE;
		}
		Observable<String> first = range.getFirst().toLocalYearString();
		if (range.getSecond() == null) {
			return first;
		}
		Observable<String> last = range.getSecond().toLocalYearString();
		return FlowKt.combineAttributesDefault(new Observable[]{first, last}, (workContext, values) -> {
			String a = (String) ((app.data.async.Loaded) values.get(0)).value;
			String b = (String) ((app.data.async.Loaded) values.get(1)).value;
			if (a == null || b == null || a.equals(b)) {
				return a != null ? a : b;
			}
			return a + " — " + b;
		});
	}
}
