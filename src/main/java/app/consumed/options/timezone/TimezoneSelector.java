/*
 * Extracts the timezone and zone id pair from a ConsumedEntityTimeInfo, or null when none is set.
 * ConsumedEntityOptionsBase maps its live value with the shared INSTANCE, so the selected timezone
 * follows every edit.
 */
package app.consumed.options.timezone;

import app.ui.datetime.ConsumedEntityTimeInfo;

import com.syvorix.android.femaentities.entities.Timezone;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimezoneSelector extends Lambda<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>
		implements Function1<ConsumedEntityTimeInfo, Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> {
	public static final TimezoneSelector INSTANCE = new TimezoneSelector();

	@Override
	public Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId> invoke(ConsumedEntityTimeInfo it) {
		return it.timezone;
	}

	public TimezoneSelector() {
		super(1);
	}
}
