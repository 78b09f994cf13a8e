/*
 * Adapts a Temporal to its approximate-timestamp observable as a two-argument function that
 * ignores its work context argument, with one shared INSTANCE usable wherever such a function is
 * expected.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Temporal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the given {@link Temporal}'s approximate timestamp
 */
public final class TemporalTimestampGetter extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.Instant>> {

	public static final TemporalTimestampGetter INSTANCE = new TemporalTimestampGetter();

	@Override
	public Observable<? extends org.threeten.bp.Instant> invoke(WorkContext receiver, Temporal value) {
		return value.getApproximateTimestamp();
	}

	public TemporalTimestampGetter() {
		// The arity given to the Kotlin Lambda base is 2, matching the two invoke parameters.
		super(2);
	}

}
