/*
 * Builds a ProgressStatView2 for a row in the detail dialog that StatListView opens. The view
 * takes its Context from the RecyclerView given at construction, not from the argument passed to
 * invoke.
 */
package app.stats.summary;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.view.ProgressStatView2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextViewFactory extends Lambda<ProgressStatView2> implements Function1<Context, ProgressStatView2> {
	public final RecyclerView recycler;

	public ContextViewFactory(RecyclerView recycler) {
		super(1);
		this.recycler = recycler;
	}

	@Override
	public ProgressStatView2 invoke(Context it) {
		// The argument is only null-checked. Any Context works, because the view is created
		// against the recycler's context.
		Intrinsics.checkNotNullParameter(it, "it");
		Context context = this.recycler.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		return new ProgressStatView2(context);
	}
}
