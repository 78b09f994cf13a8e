/*
 * A vertical card for one sort option: an icon, a thin direction bar and a label of at least two
 * lines, stacked top to bottom in the order they are added. The enabled field drives the look.
 * While it is true, the icon is tinted with the theme's primary color and the bar with its arrow
 * is shown. While it is false, the icon takes the surface color and the bar is hidden. The logo
 * image and name text are not set here; those views are exposed through getters.
 */
package app.ui.card;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dataflow.WritableField;
import view.binding.ViewBindingsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.field.ObservableField;
import app.core.DrawableIds;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ColorScheme.DefaultColorScheme;
import kotlin.jvm.internal.Intrinsics;

public final class SortItemView extends LinearLayout {

    public final ImageView logo;

    public final ImageView orientationIndicator;

    public final TextView name;

    public final ImageView getLogo() {
        return this.logo;
    }

    public final ImageView getOrientationIndicator() {
        return this.orientationIndicator;
    }

    public final TextView getName() {
        return this.name;
    }

    /**
     * Primary color of the context's theme, reused for the enabled logo tint, the bar strip and
     * the arrow.
     */
    public final int color;

    /**
     * Starts false, so a new item shows the surface-colored logo and no direction bar until this
     * is set to true.
     */
    public final WritableField<Boolean> enabled;

    public SortItemView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        PrefetchViewFactory logoFactory = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider logoProvider = logoFactory.viewCreator;
        View logoView = (View) logoFactory.creator.invoke(logoProvider.parent);
        logoProvider.initializer.invoke(logoView);
        // Each child view is created by its factory, initialized and stored in a final field
        // before any styling below runs.
        this.logo = (ImageView) logoView;
        PrefetchViewFactory indicatorFactory = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider indicatorProvider = indicatorFactory.viewCreator;
        View indicatorView = (View) indicatorFactory.creator.invoke(indicatorProvider.parent);
        indicatorProvider.initializer.invoke(indicatorView);
        this.orientationIndicator = (ImageView) indicatorView;
        PrefetchViewFactory nameFactory = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider nameProvider = nameFactory.viewCreator;
        View nameView = (View) nameFactory.creator.invoke(nameProvider.parent);
        nameProvider.initializer.invoke(nameView);
        this.name = (TextView) nameView;
        this.color = ColorUtils.getPrimaryColor(context);
        new ObservableField<>(Boolean.FALSE);
        this.enabled = new ObservableField<>(Boolean.FALSE);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewStyles.applyCardStyleWithDefaults(this, null, 2);
        ImageView logo = this.logo;
        int logoPadding = ViewUtils.dpToPx(logo, 12);
        // 12dp on every side, then the bottom is reset to 0 so the icon sits directly on top of
        // the direction bar.
        logo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
        ViewUtils.setPaddingBottom(logo, 0);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewStyles.applyImageTintWithDefaults(logo, null, 2);
        // selectBranch picks the primary color while enabled is true and the default surface color
        // otherwise.
        ViewBindingsKt.setColorFilterColor(logo, FlowKt.selectBranch(this.enabled, ParcelUtil.findOrCreateField(this.color), DefaultColorScheme.INSTANCE.surface()));
        int iconSize = Dimens.iconSize;
        // The logo is a square with Dimens.iconSize on each side.
        this.addView(logo, iconSize, iconSize);
        int beltHeight = Dimens.padding;
        // Direction bar, shown only while the item is enabled
        LinearLayout neckBelt = new LinearLayout(context);
        ViewBindingsKt.setVisible(neckBelt, this.enabled);
        neckBelt.setOrientation(LinearLayout.HORIZONTAL);
        ViewUtils.setHorizontalPadding(neckBelt, Dimens.smallPadding);
        View beltStrip = new View(context);
        beltStrip.setBackgroundColor(this.color);
        // With width 0 and weight 1, the strip fills whatever space the indicator leaves. A height
        // of MATCH_PARENT matches the bar.
        LinearLayout.LayoutParams stripParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        // Equal small margins on both sides of the strip leave a gap before the arrow.
        stripParams.rightMargin = stripParams.leftMargin = Dimens.smallPadding;
        neckBelt.addView(beltStrip, stripParams);
        ImageView indicator = this.orientationIndicator;
        // The arrow gets the same primary color as the strip.
        indicator.setColorFilter(this.color);
        ViewUtils.setHorizontalPadding(indicator, Dimens.smallPadding);
        indicator.setImageResource(DrawableIds.ic_sort_direction_no_padding_black_4x2dp);
        indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The indicator is as tall as the bar.
        neckBelt.addView(indicator, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The bar spans the full width and is Dimens.padding tall; its children use MATCH_PARENT
        // height, so this value also sets the arrow's height.
        this.addView(neckBelt, LayoutParams.MATCH_PARENT, beltHeight);
        TextView name = this.name;
        // A two-line minimum gives one-line and two-line labels the same height.
        name.setMinLines(2);
        int namePadding = Dimens.padding;
        name.setPadding(namePadding, namePadding, namePadding, namePadding);
        ViewStyles.applyTextStyleWithDefaults(name, null, 2);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(name);
    }
}
