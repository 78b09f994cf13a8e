/*
 * A single shared one-argument function that builds a new ErrorStatusView for the given Context.
 * ErrorStatusViewType uses it as the factory for its views, paired with ErrorStatusBinder.
 */
package app.ui.list;

import android.content.Context;

import app.ui.widget2.ErrorStatusView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorStatusViewCreator extends Lambda<ErrorStatusView> implements Function1<Context, ErrorStatusView> {
	public static final ErrorStatusViewCreator INSTANCE = new ErrorStatusViewCreator();

	@Override
	public ErrorStatusView invoke(Context context) {
		return new ErrorStatusView(context);
	}

	public ErrorStatusViewCreator() {
		super(1);
	}
}
