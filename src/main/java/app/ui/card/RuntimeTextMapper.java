package app.ui.card;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.ui.util.TimeIntervalFormatter;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Formats a runtime for the metadata row, in the SHORT form (as the video cards do). A null
 * interval falls back to NULL_STATE.
 */
public final class RuntimeTextMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TimeInterval, Observable<? extends String>> {
	public RuntimeTextMapper() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext context, TimeInterval interval) {
		if (interval != null) {
			Observable<? extends String> text = interval.toStringRepresentation(TimeIntervalFormatter.SHORT);
			if (text != null) {
				return text;
			}
		}
		return ConstantValueState.NULL_STATE;
	}
}
