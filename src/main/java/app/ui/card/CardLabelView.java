/*
 * A small horizontal label chip: an icon and a single-line text on an item background whose tint
 * follows a writable color field. The constructor builds the background first, binds its tint to
 * mainColor through MainColorStateMapper, and then creates the icon and label with colors from the
 * background's color scheme. onMeasure recomputes the label's start margin before each measure, so
 * changes to visibility or text affect the gap on the next layout pass.
 */
package app.ui.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.android.LifecycleOwners;
import view.binding.ViewBindingsKt;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.dataflow.field.ObservableField;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.theme.FontIds;
import app.ui.util.ColorScheme;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;

public final class CardLabelView extends LinearLayout {
    /**
     * Background drawable applied to this view, kept at zero elevation and tinted from mainColor.
     */
    public final ItemBackgroundDrawable card;
    public final ImageView icon;
    public final TextView label;
    /**
     * Starts at the theme's primary color; writing a new color int retints the card through the
     * bound mapping.
     */
    public final WritableField<Integer> mainColor;

    public CardLabelView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Integer primaryColor = ColorUtils.getPrimaryColor(context);
        this.mainColor = new ObservableField<>(primaryColor);
        this.card = ViewUtils.applyItemBackground(this);
        Intrinsics.checkNotNullExpressionValue(this.card, "card");
        this.card.elevation = 0.0f;
        // update() follows the elevation change so the drawable applies it.
        this.card.update();
        Field2 tint = this.mainColor.map(new MainColorStateMapper(context));
        this.card.tint.bindTo(tint);
        ItemBackgroundDrawable itemBackgroundDrawable = this.card;
        Intrinsics.checkNotNullExpressionValue(itemBackgroundDrawable, "card");
        // The icon tint and the text style below both come from this scheme, so the content
        // matches the card.
        ColorScheme style = itemBackgroundDrawable.style;
        int padding = Dimens.DP2;
        // Padding is 2dp on the left, top and bottom and 4dp on the right.
        setPadding(padding, padding, Dimens.DP4, Dimens.DP2);
        // The icon and the label line up on one axis.
        setGravity(Gravity.CENTER_VERTICAL);
        // The icon is 14dp square with 1dp padding on each side, leaving 12dp for the image.
        int size = ViewUtils.dpToPx(this, 14);
        ViewFactory imageCreator = ViewFactoryKt.fromView(this).imageView();
        ViewFactoryProvider imageScope = imageCreator.scope;
        View imageView = (View) imageCreator.create.invoke(imageScope.context);
        // onCreated runs right after creation, before the color filter, scale type and padding are
        // set.
        imageScope.onCreated.invoke(imageView);
        this.icon = (ImageView) imageView;
        ViewBindingsKt.setColorFilterColor(this.icon, style.getContentColor());
        this.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewUtils.setPaddingAll(this.icon, Dimens.DP1);
        addView(this.icon, size, size);
        ViewFactory textCreator = ViewFactoryKt.fromView(this).textView();
        ViewFactoryProvider textScope = textCreator.scope;
        View textView = (View) textCreator.create.invoke(textScope.context);
        textScope.onCreated.invoke(textView);
        this.label = (TextView) textView;
        LifecycleOwners.getAsViewLifecycleOwner(this.label).active = false;
        Intrinsics.checkNotNullExpressionValue(style, "style");
        ViewStyles.applyTextStyle(this.label, style);
        this.label.setTextSize(12.0f);
        this.label.setSingleLine(true);
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "getContext()");
        // The typeface is looked up with the view's own context.
        this.label.setTypeface(TypefaceCache.getTypeface(viewContext, FontIds.roboto_medium));
        addView(this.label);
    }

    public final ItemBackgroundDrawable getCard() {
        return this.card;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getLabel() {
        return this.label;
    }

    public final WritableField<Integer> getMainColor() {
        return this.mainColor;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the label keeps a gap to the icon only when both are shown and the label has text
        boolean bothVisible = false;
        if (this.icon.getVisibility() == View.VISIBLE && this.label.getVisibility() == View.VISIBLE) {
            bothVisible = true;
        }
        // Example: icon and label both visible with text "PG" gives a 2dp gap, while an empty
        // label or a hidden icon gives 0.
        if (bothVisible) {
            CharSequence text = this.label.getText();
            boolean empty = text == null || text.length() == 0;
            if (!empty) {
                ViewUtils.setStartMargin(this.label, Dimens.DP2);
            } else {
                ViewUtils.setStartMargin(this.label, 0);
            }
        } else {
            ViewUtils.setStartMargin(this.label, 0);
        }
        // The margin is set before super.onMeasure so this pass measures with the updated gap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
