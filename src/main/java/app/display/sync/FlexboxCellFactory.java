/*
 * Creates a sort-item cell for a flexbox list. Its orientation indicator is hidden, and it is
 * wrap-content sized but kept between 104 and 144 dp wide.
 */
package app.display.sync;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.ui.card.SortItemView;
import app.ui.util.Dimens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlexboxCellFactory extends Lambda<SortItemView> implements Function1<Context, SortItemView> {
	public static final FlexboxCellFactory INSTANCE = new FlexboxCellFactory();

	public FlexboxCellFactory() {
		super(1);
	}

	@Override
	public SortItemView invoke(Context ctx) {
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		SortItemView v = new SortItemView(ctx);
		v.getOrientationIndicator().setVisibility(View.GONE);
		FlexboxLayoutManager.LayoutParams lp = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Cells grow to share the spare space in a row but never shrink below their measured size.
		// The minimum and maximum widths bound that growth.
		lp.setFlexGrow(1.0F);
		lp.setFlexShrink(0.0F);
		// The dp values are converted to pixels for the current display density.
		lp.setMinWidth(Dimens.dpToPx(104));
		lp.setMaxWidth(Dimens.dpToPx(144));
		v.setLayoutParams(lp);
		return v;
	}
}
