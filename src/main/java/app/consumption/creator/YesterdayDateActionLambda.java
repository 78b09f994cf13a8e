/*
 * Runs the action for the "yesterday" option. After its arguments are checked, it opens the shared
 * ConsumptionDialogs date picker preset to yesterday at noon, with hours as the editing unit. The
 * creator's user, the perks, the creator info and the off callback are passed through to the
 * picker.
 */
package app.consumption.creator;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.ui.util.CalendarUnit;
import app.dataflow.field.MutableState;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YesterdayDateActionLambda extends Lambda implements Function5 {
	public final ConsumptionDialogs.ConsumptionCreator info;
	public YesterdayDateActionLambda(ConsumptionDialogs.ConsumptionCreator info) {
		super(5);
		this.info = info;
	}

	@Override
	public Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5) {
		Context context = (Context)o1;
		View view = (View)o2;
		Collection perks = (Collection)o3;
		((Boolean)o4).booleanValue();
		Function1 off = (Function1)o5;
		Intrinsics.checkNotNullParameter(context, "ctx");
		Intrinsics.checkNotNullParameter(perks, "perks");
		Intrinsics.checkNotNullParameter(off, "off");
		// Start of today in the system default zone. Subtracting 12 hours gives noon of the
		// previous day, so on any day D the default is D-1 at 12:00.
		org.threeten.bp.LocalDateTime dateTime = org.threeten.bp.LocalDate.now().atStartOfDay();
		org.threeten.bp.LocalDateTime defaultTime = dateTime.minusHours(12L);
		ConsumptionDialogs dialogs = ConsumptionDialogs.instance;
		User user = this.info.user;
		CalendarUnit unit = CalendarUnit.HOUR;
		// Each call creates fresh MutableState holders for the unit and the time, so no picker
		// state is shared between invocations.
		dialogs.showDatePicker(
				context,
				user,
				new MutableState<>(unit),
				new MutableState<>(defaultTime),
				perks,
				this.info,
				off
		);
		return Unit.INSTANCE;
	}
}
