/*
 * Copies a captured time info, passing the captured Timezone paired with the given zone id as the
 * timezone argument of copy$default. ActivityResultHandler uses it once a picked timezone's zone
 * id is known.
 */
package app.consumed.options.timezone;

import com.syvorix.android.femaentities.entities.Timezone;

import app.data.async.WorkContext;
import app.ui.datetime.ConsumedEntityTimeInfo;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TimezoneUpdater extends Lambda<ConsumedEntityTimeInfo> implements Function2<WorkContext, org.threeten.bp.ZoneId, ConsumedEntityTimeInfo> {
	public final ConsumedEntityTimeInfo state;
	public final Timezone timezone;

	@Override
	public ConsumedEntityTimeInfo invoke(WorkContext workContext, org.threeten.bp.ZoneId it) {
		// A null zone id gives a copy whose timezone argument is null, rather than a pair with a
		// missing zone.
		if (it == null) {
			return ConsumedEntityTimeInfo.copy$default(state, null, null, null, 3);
		} else {
			return ConsumedEntityTimeInfo.copy$default(state, null, null, new Pair<>(timezone, it), 3);
		}
	}

	public TimezoneUpdater(ConsumedEntityTimeInfo state, Timezone timezone) {
		super(2);
		this.state = state;
		this.timezone = timezone;
	}
}
