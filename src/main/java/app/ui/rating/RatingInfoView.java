/*
 * Stacks a RatingGraphView, a centered caption and a centered flow of external links in a vertical
 * LinearLayout. The rating shown comes from the graph view's observable returned by getRating,
 * which RatingDialogOpener links to a summary view's rating. Callers fill the links through
 * getExternalLinksContainer and set the source names through setRatingSources.
 */
package app.ui.rating;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rating.group.RatingGroup;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.explore.ExternalLinksView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.widget2.FlowLayout;
import app.data.async.MutableObservable;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RatingInfoView extends LinearLayout {
    public final ExternalLinksView externalLinks;
    public final RatingGraphView graphView;

    public final MutableObservable<RatingGroup> getRating() {
        return this.graphView.getAttribute();
    }

    public final void setRatingSources(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "sources");
        this.graphView.setRatingSources(list);
    }

    public final ExternalLinksView getExternalLinksContainer() {
        return this.externalLinks;
    }

    public RatingInfoView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(LinearLayout.VERTICAL);
        this.graphView = new RatingGraphView(context);
        addView(this.graphView);
        // The small text appearance comes from the theme attribute passed as the default style;
        // applyTextAppearance$default is then applied on top of it.
        TextView textView = new TextView(context, null, android.R.attr.textAppearanceSmall);
        ViewStyles.applyTextAppearance$default(textView, null, 2);
        textView.setText(StringResources2.everyfad_rating_view_rating_on);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        int i = DrawableIds.website_black_24dp;
        ExternalLinksView externalLinksView = new ExternalLinksView(context, i, true, StringResources2.everyfad_common_external_links);
        this.externalLinks = externalLinksView;
        // Only the links view's content view is added here, cast to FlowLayout; the cast throws if
        // getContentView returns another type.
        FlowLayout flowLayout = (FlowLayout) externalLinksView.getContentView();
        Intrinsics.checkNotNullExpressionValue(flowLayout, "externalLinksContainer.contentView");
        flowLayout.setGravity(Gravity.CENTER);
        ViewUtils.setTopMargin(flowLayout, Dimens.DP32);
        addView(flowLayout);
    }
}
