/*
 * A single shared one-argument function that creates a new ProgressBar for the given Context.
 * ProgressBarType uses it as the view factory for its items.
 */
package app.ui.list;

import android.content.Context;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarCreator extends Lambda<ProgressBar> implements Function1<Context, ProgressBar> {
	public static final ProgressBarCreator INSTANCE = new ProgressBarCreator();

	@Override
	public ProgressBar invoke(Context context) {
		return new ProgressBar(context);
	}

	public ProgressBarCreator() {
		super(1);
	}
}
