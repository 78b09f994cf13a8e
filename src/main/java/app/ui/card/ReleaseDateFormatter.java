/*
 * Turns an observable TemporalFormatter into an observable of its long-form date text. Each value
 * is flat-mapped with the SYNC strategy through LongReleaseDateFormatter.
 */
package app.ui.card;

import app.menu.icons.TemporalFormatter;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReleaseDateFormatter extends Lambda<Observable<? extends String>> implements Function1<Observable<? extends TemporalFormatter>, Observable<? extends String>> {
	
	public static final ReleaseDateFormatter INSTANCE = new ReleaseDateFormatter();
	
	public ReleaseDateFormatter() {
		super(1);
	}
	
	@Override
	public Observable<? extends String> invoke(Observable<? extends TemporalFormatter> releaseDate) {
		// Each call builds a new LongReleaseDateFormatter to map every emitted formatter.
		Observable<? extends String> formatted = releaseDate.flatMapWithStrategy(FlowStrategies.SYNC, new LongReleaseDateFormatter());
		// A null result from flatMapWithStrategy is replaced by ConstantValueState.NULL_STATE.
		if (formatted == null) {
			formatted = ConstantValueState.NULL_STATE;
		}
		return formatted;
	}
}
