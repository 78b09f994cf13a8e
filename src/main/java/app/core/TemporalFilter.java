/*
 * Keeps a temporal only while its precision is finer than the minute, and gives null otherwise.
 */
package app.core;

import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimePrecision;

import app.data.async.WorkContext;
import app.ui.util.CalendarUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TemporalFilter extends Lambda<Temporal> implements Function2<WorkContext, TimePrecision, Temporal> {
	public final Temporal temporal;

	@Override
	public Temporal invoke(WorkContext context, TimePrecision p) {
		// The work context is ignored; the precision alone decides the result.
		return p.toTemporalPrecision().isAtLeast(CalendarUnit.MINUTE) ? null : temporal;
	}

	public TemporalFilter(Temporal temporal) {
		super(2);
		this.temporal = temporal;
	}
}
