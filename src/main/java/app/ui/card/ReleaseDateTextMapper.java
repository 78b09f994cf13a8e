package app.ui.card;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.menu.icons.TemporalFormatter;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Formats a release date for the metadata row, in the SHORT style. A null formatter, or one whose
 * format gives null, falls back to NULL_STATE.
 */
public final class ReleaseDateTextMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TemporalFormatter, Observable<? extends String>> {
	public ReleaseDateTextMapper() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext context, TemporalFormatter formatter) {
		if (formatter != null) {
			Observable<? extends String> text = formatter.format(TemporalFormatter.FormatStyle.SHORT);
			if (text != null) {
				return text;
			}
		}
		return ConstantValueState.NULL_STATE;
	}
}
