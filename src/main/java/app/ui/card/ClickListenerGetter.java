package app.ui.card;

import android.view.View;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The click listener of a click handler (passing the clicked view); null gives null.
 */
public final class ClickListenerGetter extends Lambda<View.OnClickListener> implements Function2<WorkContext, ClickHandler, View.OnClickListener> {
	public static final ClickListenerGetter INSTANCE = new ClickListenerGetter();

	public ClickListenerGetter() {
		super(2);
	}

	@Override
	public View.OnClickListener invoke(WorkContext context, ClickHandler handler) {
		return handler != null ? handler.createClickListener(true) : null;
	}
}
