/*
 * A single shared two-argument function that shows an Error in an ErrorStatusView by passing it to
 * setErrorStatus and returning Unit. It serves as the binder half of ErrorStatusViewType.
 */
package app.ui.list;

import app.data.async.Error;
import app.ui.widget2.ErrorStatusView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ErrorStatusBinder extends Lambda<Unit> implements Function2<ErrorStatusView, Error<?>, Unit> {
	public static final ErrorStatusBinder INSTANCE = new ErrorStatusBinder();

	@Override
	public Unit invoke(ErrorStatusView v, Error<?> e) {
		v.setErrorStatus(e);
		return Unit.INSTANCE;
	}

	public ErrorStatusBinder() {
		super(2);
	}
}
