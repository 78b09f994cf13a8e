/*
 * Shows a rating as a horizontal, bottom-aligned row made of a value text with a trailing star
 * icon and a smaller count text. The constructor builds both views and ties the value view's color
 * to the color scheme's tint list. setRating stores the rating and binds both texts. The value
 * text goes through RatingValueFormatter. The count text comes from a task that builds the star
 * scale and a localized, abbreviated vote count.
 */
package app.ui.rating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DrawableIds;
import app.core.StringResources;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.ui.binding.ImageBindings;
import app.rating.group.Rating;
import app.ui.util.ViewStyles;
import app.ui.theme.ViewFactories;
import app.ui.util.ColorScheme;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.PluralStrings;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.view.pool.ViewPool;
import app.util.ViewUtils;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unit.format.ClosestUnitChooser;
import unit.format.FormatOptions;
import unit.format.Quantity;
import unit.format.UnitFormatter;
import unit.format.UnitSystem;
import app.units.standard.MetricPrefixes;

import java.math.BigDecimal;

public final class RatingView extends LinearLayout {
    /**
     * This is null until setRating runs, and after that it is the last rating passed in.
     */
    public Rating rating;

    public final ColorScheme style;

    public final TextView simpleRatingValueView;

    public final TextView countView;

    public RatingView(Context context, ColorScheme style) {
        super(context);
        this.style = style;
        setGravity(Gravity.BOTTOM);

        PrefetchViewFactory valueFactory = ViewFactoryKt.fromContext(context).text();
        ViewFactoryProvider valueCreator = valueFactory.viewCreator;
        TextView valueView = (TextView) valueFactory.supplier.invoke(valueCreator.context);
        valueView.setMaxLines(1);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        // The minimum width of 8dp keeps the value view from collapsing to zero.
        valueView.setMinWidth(ViewUtils.dpToPx(valueView, 8));
        final Drawable drawable = valueView.getResources().getDrawable(DrawableIds.ic_star_black_24dp);
        final int top = Dimens.DP1;
        final int sz = ViewUtils.dpToPx(valueView, 12);
        // The star is a 12dp square moved down by DP1, so its top edge is DP1 and its bottom edge
        // is 12dp + DP1.
        drawable.setBounds(0, top, sz, sz + top);
        valueView.setCompoundDrawables(null, null, drawable, null);
        // Text and star icon follow the scheme's tint; its alpha goes to the view instead
        Function2<TextView, Integer, Unit> tint = (tv, i) -> {
            // The alpha becomes view transparency, for example 128 gives about 0.5; text and icon
            // then get the opaque color so the fade is not applied twice.
            tv.setAlpha((float) Color.alpha(i) / 255f);
            final int opaque = ColorUtils.withAlpha(i, 255);
            // SRC_ATOP keeps the icon's shape and replaces its color with the tint.
            drawable.setColorFilter(opaque, PorterDuff.Mode.SRC_ATOP);
            tv.setTextColor(opaque);
            return Unit.INSTANCE;
        };
        ViewUtils.updateTint(valueView, this.style.getTintColorList(), tint);
        valueCreator.action.invoke(valueView);
        this.simpleRatingValueView = valueView;
        // After the creator's action has run, the value view is also added to this layout
        // directly.
        addView(this.simpleRatingValueView);

        // Small text view, taken from the shared prefetcher and attached by the creator
        ViewFactoryProvider countCreator = ViewFactoryKt.add(this);
        ViewPool<TextView> prefetcher = ViewFactories.SMALL_TEXT_PREFETCHER;
        Function1 supplier = new ui.view.factory.PrefetchSupplier(prefetcher);
        TextView count = (TextView) supplier.invoke(countCreator.context);
        ViewStyles.applyTextAppearance(count, this.style);
        count.setMaxLines(1);
        // This is 12sp, because setTextSize with a float uses scaled pixels.
        count.setTextSize(12f);
        count.setEllipsize(TextUtils.TruncateAt.END);
        countCreator.action.invoke(count);
        this.countView = count;
    }

    public final void setRating(final Rating rating) {
        this.rating = rating;

        // The formatter gives null for a null rating, so the value text falls back to the
        // binding's defaults.
        Observable<Rating> ratingSource = FlowKt.attributeOfValue(rating);
        ImageBindings.setTextWithDefaults(this.simpleRatingValueView, ratingSource.mapTo(RatingValueFormatter.INSTANCE), false, 2);

        // "/" + star scale + " • " + vote count, abbreviated from 500 on
        Function1<WorkContext, String> countText = (wc) -> {
            UnitFormatter formatter = MetricPrefixes.unitsBySystem;
            Quantity quantity = new Quantity<>(BigDecimal.valueOf(rating.getCount()), MetricPrefixes.Prefix.BASE);
            ClosestUnitChooser chooser = new ClosestUnitChooser(BigDecimal.valueOf(500L));
            FormatOptions.Mode.UnitChooserMode unitChoice = new FormatOptions.Mode.UnitChooserMode<>(VoteUnitFilter.INSTANCE, chooser);
            String formattedCount = formatter.format(quantity, UnitSystem.SI,
                    new FormatOptions<>(FormatOptions.DisplayType.ABBREVIATION, unit.format.UnitLocalizer.DefaultUnitLocalizer.INSTANCE, unitChoice, null, 8));
            // The plural form is chosen from the raw count, and the abbreviated count is what
            // appears inside the string.
            String votes = PluralStrings.getQuantityString(StringResources.everyfad_x_votes, rating.getCount(), formattedCount);
            // For a 10-level scale, the text begins "/10 • " and then the votes string follows.
            return new StringBuilder("/")
                    .append(rating.getStarLevels())
                    .append(" \u2022 ")
                    .append(votes)
                    .toString();
        };
        ImageBindings.setTextWithDefaults(this.countView, FlowKt.createTask$default(false, null, countText, 3, null), false, 2);
    }

    public final Rating getRating() {
        return this.rating;
    }

    public final TextView getSimpleRatingValueView$everyfad_release() {
        return this.simpleRatingValueView;
    }

    public final ColorScheme getStyle() {
        return this.style;
    }
}
