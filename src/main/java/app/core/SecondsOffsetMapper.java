/*
 * Combines a fixed instant with a seconds offset and returns the field
 * TimelyFieldsState.isAfterInstant gives for the shifted instant.
 */
package app.core;

import app.data.async.WorkContext;
import app.dataflow.Field2;
import app.ui.util.TimelyFieldsState;
import org.threeten.bp.Instant;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SecondsOffsetMapper extends Lambda<Field2<? extends Boolean>> implements Function2<WorkContext, Long, Field2<? extends Boolean>> {

	public final Instant date;


	public SecondsOffsetMapper(final Instant date) {
		super(2);
		this.date = date;
	}


	@Override
	public Field2<? extends Boolean> invoke(final WorkContext $this$DRead, final Long seconds) {
		// seconds is unboxed, so it must not be null; 12:00:00 with 90 gives 12:01:30, and a
		// negative offset shifts the instant earlier.
		return TimelyFieldsState.isAfterInstant(date.plusSeconds(seconds));
	}
}
