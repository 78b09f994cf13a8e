/*
 * Creates one sort item view with layout parameters for a flexbox list: content-sized, growing
 * into spare row width, never shrinking, and kept between a minimum and a maximum width.
 */
package app.sorting.sorter;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.ui.card.SortItemView;
import app.ui.util.Dimens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterViewFactory extends Lambda<SortItemView> implements Function1<Context, SortItemView> {
    public static final SorterViewFactory INSTANCE = new SorterViewFactory();

    public SorterViewFactory() {
        super(1);
    }

    @Override
    public final SortItemView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        SortItemView sortItemView = new SortItemView(context);
        FlexboxLayoutManager.LayoutParams cVar = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.WRAP_CONTENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
        // Items grow to share spare row width but never shrink, so a row wraps instead of
        // squeezing an item below its minimum.
        cVar.setFlexGrow(1.0f);
        cVar.setFlexShrink(0.0f);
        // Width stays between 104 and 144 dp, converted to pixels for the current display.
        cVar.setMinWidth(Dimens.dpToPx(104));
        cVar.setMaxWidth(Dimens.dpToPx(144));
        sortItemView.setLayoutParams(cVar);
        return sortItemView;
    }
}
