/*
 * Builds a list row whose icon slot holds a badge layout wrapping a pooled image view. The
 * constructor sets the badge layout as the row's icon, then takes an image view from the pool,
 * tints both the image and the badge with the row's content color, and places the image in the
 * badge at 24dp square.
 */
package app.ui.entity.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.FontIds;
import app.ui.theme.ThemeColors;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;
import app.ui.widget.BadgeLayout2;
import app.view.pool.ViewPools;
import view.binding.ViewBindingsKt;

/** A [ListRowView] with an image view for the icon, placed inside a [BadgeLayout2] **/
public class BadgeIconItem extends ListRowView<BadgeLayout2> {

    public final ImageView iconView;

    public ImageView getImageIcon() {
        return iconView;
    }

    public BadgeIconItem(Context ctx) {
        super(ctx);

        // The anonymous subclass restyles each badge text view it sets up: small medium-weight
        // text in the theme surface color, drawn over a badge that is filled with the content
        // color.
        BadgeLayout2 badgeLayout = new BadgeLayout2(getContext()) {
            @Override
            public void setupBadgeView(TextView v) {
                super.setupBadgeView(v);
                v.setTextSize(10f);
                v.setTypeface(TypefaceCache.getTypeface(getContext(), FontIds.roboto_medium));
                ViewBindingsKt.setTextColor(v, ThemeColors.surfaceColor);
            }
        };

        setIcon(badgeLayout);
        iconView = ViewPools.imageViews.create(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ViewBindingsKt.setColorFilterColorWithAlpha(iconView, getContentColor());
        badgeLayout.badgeColor.bindTo(getContentColor());
        badgeLayout.setContent(iconView);
        // The size is written through the image view's existing layout params, after the view has
        // been placed in the badge layout.
        iconView.getLayoutParams().width = Dimens.DP24;
        iconView.getLayoutParams().height = Dimens.DP24;
    }
}
