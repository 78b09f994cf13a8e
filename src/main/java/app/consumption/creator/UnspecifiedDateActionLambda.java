/*
 * Runs the action for the "unspecified date" option. It casts the five callback arguments,
 * null-checks the context, the perks and the off callback, and hands this lambda, the perks and
 * the off callback to a PerksConsumer that TaskRunner runs. It always returns Unit.
 */
package app.consumption.creator;

import android.content.Context;
import android.view.View;

import app.ui.util.TaskRunner;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnspecifiedDateActionLambda extends Lambda implements Function5 {
	public final ConsumptionDialogs.ConsumptionCreator info;
	public UnspecifiedDateActionLambda(ConsumptionDialogs.ConsumptionCreator info) {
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
		Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter(perks, "perks");
		Intrinsics.checkNotNullParameter(off, "off");
		TaskRunner.run(new PerksConsumer(this, perks, off));
		return Unit.INSTANCE;
	}
}
