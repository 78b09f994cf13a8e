/*
 * Wraps a callback that needs an Activity in a ClickHandler. On a click, the handler turns the
 * clicked view's Context into an Activity through ActivityRegistry and passes that Activity to the
 * callback. One shared instance serves every caller, and the WorkContext receiver is never read.
 */
package app.entity.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import f.a.a.i.activity.ActivityRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityActionFactory extends Lambda<ClickHandler> implements Function2<WorkContext, Function1<? super Activity, ? extends Unit>, ClickHandler> {
	public static final ActivityActionFactory INSTANCE = new ActivityActionFactory();


	public ActivityActionFactory() {
		super(2);
	}

	@Override
	public ClickHandler invoke(WorkContext $receiver, final Function1<? super Activity, ? extends Unit> action) {
		Intrinsics.checkParameterIsNotNull(action, "it");
		return ClickHandler.Companion.createAction(new Function2<Context, View, Unit>() {
			@Override
			public Unit invoke(Context context, View view) {
				Intrinsics.checkParameterIsNotNull(context, "context");
				Activity activity = ActivityRegistry.toActivity(context);
				// If the lookup returns null, this check throws, so the callback never receives a
				// null Activity.
				Intrinsics.checkExpressionValueIsNotNull(activity, "ActivityUtils.contextToActivity(context)");
				action.invoke(activity);
				return Unit.INSTANCE;
			}
		});
	}
}
