/*
 * Renders one usage entry as a horizontal row: an icon slot, then a column with a title and a
 * right-aligned subtitle above a thin progress bar. The constructor only builds and lays out the
 * child views, and bind later wires them to the entry's streams. The bar's width follows the
 * series ratio for the entry through a spring animation. bind feeds the ratio into the bar's
 * fractionState, FractionSetter copies each value into fraction, and onDraw paints that fraction
 * of the inner width.
 */
package app.stats.view;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import view.binding.ViewBindingsKt;
import app.data.async.LoadState;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import data.result.transform.NumberToFloat;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ConstantState;
import app.dataflow.field.ObservableField;
import app.ui.binding.ImageBindings;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.usage.series.TitleSelector;
import app.usage.series.UsageSeries;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchViewFactory;

public final class ProgressStatView2 extends LinearLayout {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final FractionBar bar;

    public ProgressStatView2(Context context) {
        super(context);
        // Each child is made the same way: the factory is invoked with its scope's context, the
        // view is configured, and it goes to onCreated before being stored in a field.
        PrefetchViewFactory iconSpec = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider iconScope = iconSpec.scope;
        View iconCreated = (View) iconSpec.factory.invoke(iconScope.context);
        ImageView iconView = (ImageView) iconCreated;
        ViewUtils.setHorizontalPadding(iconView, Dimens.DP8);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconScope.onCreated.invoke(iconCreated);
        icon = iconView;
        PrefetchViewFactory titleSpec = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider titleScope = titleSpec.scope;
        View titleCreated = (View) titleSpec.factory.invoke(titleScope.context);
        TextView titleView = (TextView) titleCreated;
        ViewStyles.applyTextStyleWithDefaults(titleView, null, 2);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleScope.onCreated.invoke(titleCreated);
        title = titleView;
        PrefetchViewFactory subtitleSpec = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider subtitleScope = subtitleSpec.scope;
        View subtitleCreated = (View) subtitleSpec.factory.invoke(subtitleScope.context);
        TextView subtitleView = (TextView) subtitleCreated;
        ViewStyles.applyTextAppearanceWithDefaults(subtitleView, null, 2);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        ViewUtils.setHorizontalPadding(subtitleView, Dimens.DP8);
        subtitleScope.onCreated.invoke(subtitleCreated);
        subtitle = subtitleView;
        // The bar is built directly instead of through the factory, and it owns its fraction
        // state.
        bar = new FractionBar(context);

        ViewUtils.setHorizontalPadding(this, Dimens.DP8);
        ViewUtils.setVerticalPadding(this, Dimens.DP4);
        setGravity(Gravity.CENTER_VERTICAL);

        // Square icon slot that also fits the icon's own horizontal padding
        int size = Dimens.DP16;
        int width = icon.getPaddingLeft() + size;
        // With icon padding p on each side, the slot is p + DP16 + p wide and DP16 tall, leaving a
        // DP16 square for the drawable.
        addView(icon, icon.getPaddingRight() + width, size);

        LinearLayout linearLayout = new LinearLayout(context);
        ViewUtils.setHorizontalPadding(linearLayout, Dimens.DP8);
        ViewUtils.setPaddingBottom(linearLayout, Dimens.DP4);
        linearLayout.setOrientation(VERTICAL);
        // Title on the left, subtitle pushed to the right by a weighted space
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.addView(title);
        // Width 0 with weight 1 and WRAP_CONTENT height lets the space absorb all leftover width.
        linearLayout2.addView(new Space(context), new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout2.addView(subtitle);
        linearLayout.addView(linearLayout2);

        // The bar spans the full width, is 3 dp tall and sits below the title row.
        linearLayout.addView(bar, -1, Dimens.dpToPx(3));
        addView(linearLayout, -1, -2);
    }

    /**
     * The row takes its values from these streams. preferCount feeds both the subtitle and
     * computeRatio.
     */
    public final void bind(Field2<Boolean> preferCount, UsageSeries<?> stat, UsageSeries.Info<?> info) {
        ImageBindings.setImageDefaults(icon, FlowOpsKt.orDefaultFlow(info.icon), null, 2);
        ImageBindings.bindText(title, info.name, false, 2);
        // The subtitle switches asynchronously with each preferCount value, through an
        // app.usage.series TitleSelector built for this info and not the summary package's class.
        ImageBindings.bindText(subtitle, FlowKt.async(preferCount).flatMap(new TitleSelector(info)), false, 2);
        WritableField<Float> fractionState = bar.fractionState;
        Observable<Double> ratio = stat.computeRatio(preferCount, info);
        // The ratio is converted to Float, replaced by 0 while missing, and smoothed by a spring
        // configured through LayoutApplier. For example, a ratio of 0.4 moves the bar toward 40
        // percent of its inner width.
        fractionState.bindTo(ViewUtils.springFollowing(FlowOpsKt.valueOr(FlowKt.mapWith(ratio, FlowStrategies.DEFAULT, NumberToFloat.INSTANCE), 0.0f), LayoutApplier.INSTANCE));
        // Both branches set the icon's filter, so one outcome always replaces the other. The else
        // branch binds a null state.
        if (info.applyColorFilter) {
            ViewStyles.applyImageTintWithDefaults(icon, null, 2);
        } else {
            ViewBindingsKt.setColorFilterColor(icon, ConstantState.NULL_STATE);
        }
    }

    /**
     * Draws a filled bar whose right edge sits at fraction of the inner width. fraction is
     * normally written through fractionState and FractionSetter.
     */
    public static final class FractionBar extends View {
        public float fraction;
        public final WritableField<Float> fractionState;
        public final Paint barPaint;

        public FractionBar(Context context) {
            super(context);
            Float initial = 0.0f;
            // Starts at 0, so an unbound bar draws a zero-width rectangle.
            fractionState = new ObservableField<>(initial);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the color comes from the theme.
            Paint paint = new Paint(1);
            paint.setColor(ColorUtils.themeColor(context));
            barPaint = paint;
            // Links the state to the view, so each new state value passes through FractionSetter
            // into fraction.
            ViewUtils.bind(this, fractionState, FractionSetter.INSTANCE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float startX = getPaddingLeft();
            float startY = getPaddingTop();
            float offsetX = getPaddingLeft();
            // With width 200, left and right padding 8 and fraction 0.5, the inner width is 184
            // and the right edge is 8 + 92 = 100. Top and bottom padding bound the height.
            canvas.drawRect(startX, startY, (getWidth() - getPaddingLeft() - getPaddingRight()) * fraction + offsetX,
                    getHeight() - getPaddingBottom(), barPaint);
        }
    }
}
