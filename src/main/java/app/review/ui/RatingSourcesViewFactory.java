/*
 * Builds a rating card for a context: a vertical LinearLayout with item background, holding a
 * padded large title and below it a RatingGraphView fed the stored sources. Each child is handed
 * to the layout's factory provider, and the finished layout goes to the outer provider's action
 * before being returned.
 */
package app.review.ui;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.core.StringResources2;
import app.ui.rating.RatingGraphView;
import app.ui.util.Dimens;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Builds a layout with a rating title and a graph of the given rating sources */
public final class RatingSourcesViewFactory extends Lambda<LinearLayout> implements Function1<Context, LinearLayout> {
    public final List ratingSources;

    public RatingSourcesViewFactory(List ratingSources) {
        super(1);
        this.ratingSources = ratingSources;
    }

    @Override
    public LinearLayout invoke(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ViewFactory builder = ViewFactoryKt.fromContext(ctx).newLinearLayout();
        ViewFactoryProvider factory = builder.provider;
        // The factory's creator makes the view with the provider's context; the cast relies on
        // newLinearLayout producing a LinearLayout.
        View view = (View) builder.creator.invoke(factory.context);
        LinearLayout colorBox = (LinearLayout) view;
        ViewUtils.setVertical(colorBox, true);
        ViewUtils.applyItemBackground(colorBox);
        ViewFactoryProvider container = ViewFactoryKt.getOrCreateFactory(colorBox);
        final androidx.appcompat.widget.AppCompatTextView textView = new androidx.appcompat.widget.AppCompatTextView(ctx, null, android.R.attr.textAppearanceLarge);
        ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
        // Padding is 8dp converted to pixels for this view's display, applied on all four sides.
        final int _padding = ViewUtils.dpToPx(textView, 8);
        Intrinsics.checkParameterIsNotNull(textView, "$this$setPadding");
        ((View) textView).setPadding(_padding, _padding, _padding, _padding);
        textView.setText(StringResources2.everyfad_rating);
        // Adding the title before the graph puts it on top in the vertical layout.
        container.action.invoke(textView);
        ViewFactoryProvider container2 = ViewFactoryKt.getOrCreateFactory(colorBox);
        RatingGraphView _graph = new RatingGraphView(ctx);
        _graph.setRatingSources(ratingSources);
        _graph.setSpacing(Dimens.DP8);
        // Graph height is fixed at 160dp in pixels, while spacing uses DP8.
        _graph.setGraphHeight(Dimens.dpToPx(160));
        RatingGraphView graph = _graph;
        container2.action.invoke(graph);
        factory.action.invoke(colorBox);
        return colorBox;
    }
}
