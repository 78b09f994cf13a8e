/*
 * Receives the timezone picker's activity result. When a timezone was picked, it rebinds the
 * owner's live time info to a copy that carries that timezone and its zone id.
 */
package app.consumed.options.timezone;

import android.content.Intent;

import app.ui.datetime.ConsumedEntityTimeInfo;
import app.view.binding.FlowOpsKt;

import com.syvorix.android.everyfad.screen.EntitySelector;
import com.syvorix.android.femaentities.entities.Timezone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActivityResultHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
	public final ConsumedEntityOptionsBase<?> owner;

	@Override
	public Unit invoke(Integer resultCode, Intent result) {
		// Result code -1 is Activity.RESULT_OK, so a cancelled or empty result leaves the live
		// value untouched. The current value is read first so that TimezoneUpdater copies it and
		// valueOr receives it as the alternative.
		if (result != null && resultCode.intValue() == -1) {
			Timezone selectedTimezone = (Timezone) EntitySelector.factory.getSelectedEntity(result);
			ConsumedEntityTimeInfo value = owner.liveValue.getValue();
			owner.liveValue.bindTo(FlowOpsKt.valueOr(
					selectedTimezone.toZoneId().mapTo(new TimezoneUpdater(value, selectedTimezone)), value));
		}
		return Unit.INSTANCE;
	}

	public ActivityResultHandler(ConsumedEntityOptionsBase<?> owner) {
		super(2);
		this.owner = owner;
	}
}
