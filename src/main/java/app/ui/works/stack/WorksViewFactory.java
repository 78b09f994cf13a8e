/*
 * Singleton factory function that creates a WorkCardView for a context and applies the default
 * style that ViewUtils builds for that view before returning it.
 */
package app.ui.works.stack;

import android.content.Context;

import app.person.mapping.WorkCardView;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Creates and styles the WorkCardViews.
public final class WorksViewFactory extends Lambda<WorkCardView> implements Function1<Context, WorkCardView> {
	public static final WorksViewFactory INSTANCE = new WorksViewFactory();

	@Override
	public WorkCardView invoke(Context it) {
		WorkCardView view = new WorkCardView(it);
        ViewUtils.applyStyle(view, ViewUtils.defaultStyle(view, 1));
		return view;
	}

	public WorksViewFactory() {
		super(1);
	}
}
