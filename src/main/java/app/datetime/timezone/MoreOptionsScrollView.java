/*
 * Builds the concrete views for an option strip: one fixed extra card from createItemView and one
 * entity card per option from createController. Both are OptionItemView cards, a vertical card
 * with a small icon above a short label. BoundOptionItemView connects an entity card to the entity
 * display system. Its name text passes through WordWrapper before it reaches the label, its logo
 * fills the icon, and the other displayers come from the ViewDisplayers defaults. Activation dims
 * or restores the icon, and the card's own first draw decides whether that change is instant or
 * animated.
 */
package app.datetime.timezone;

import app.util.ViewUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.image.request.Image2;
import app.data.async.Observable;
import app.data.async.Signal;
import app.core2.TaggedData;
import app.actions.performable.PerformableActionSet;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.entity.display2.ViewDisplayers;
import app.ui.binding.display.TransformingDisplayer;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.entity.Entity;
import app.core.StringResources2;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Set;

/**
 * An option strip whose items are cards with an icon above a small label. The extra item shows the
 * given icon and label, or by default the more icon and the "other" string.
 */
public final class MoreOptionsScrollView<E extends Entity> extends OptionsScrollView<E> {
    /**
     * When either field is null, createItemView falls back to moreIcon or the "other"
     * string.
     */
    public final Drawable icon;
    public final CharSequence label;

    /**
     * The card base shared by the extra item and every entity card; the tint flag is fixed at
     * construction.
     */
    public static class OptionItemView extends LinearLayout {
        /**
         * Last alpha requested for the icon. It starts at -1, which matches neither 0.2 nor 1.0,
         * so the first setActivated call after drawing always counts as a change.
         */
        public float targetAlpha;
        public final boolean tintIcons;
        /**
         * True until draw() has run once. Until then setActivated writes the icon alpha directly,
         * so the card first appears already at its final alpha.
         */
        public boolean firstDraw;
        public final ImageView iconView;
        public final TextView labelView;

        public OptionItemView(Context context, boolean tintIcons) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            this.tintIcons = tintIcons;
            this.targetAlpha = -1.0f;
            this.firstDraw = true;
            ViewStyles.applyCardStyle(this, null, 2);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            int dp4 = Dimens.DP4;
            int dp8 = Dimens.DP8;
            int dp56 = Dimens.DP56;
            // Caps the label width at 96dp; together with the 56dp minimum below, the label stays
            // between 56 and 96dp wide.
            int maxWidth = Dimens.dpToPx(96);
            // The icon slot is a fixed 28x20dp box with 8dp margins on the left, right and bottom,
            // and none on top.
            LayoutParams layoutParams = new LayoutParams(Dimens.dpToPx(28), Dimens.dpToPx(20));
            layoutParams.bottomMargin = dp8;
            layoutParams.rightMargin = dp8;
            layoutParams.leftMargin = dp8;
            PrefetchViewFactory iconFactory = ViewFactoryKt.addWithLayoutParams(this, layoutParams).imageView();
            ViewFactoryProvider iconCreator = iconFactory.viewCreator;
            // The view is made by the factory with the creator's context and configured before it
            // is passed to the creator's action.
            View view = (View) iconFactory.factory.invoke(iconCreator.context);
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tinting depends only on the constructor flag; createItemView always passes true, so
            // the extra card's icon is always tinted.
            if (this.tintIcons) {
                ViewStyles.applyImageTintWithDefaults((ImageView) view, null, 2);
            }
            iconCreator.action.invoke(view);
            ImageView imageView = (ImageView) view;
            this.iconView = imageView;
            PrefetchViewFactory labelFactory = ViewFactoryKt.fromView(this).textView();
            ViewFactoryProvider labelCreator = labelFactory.viewCreator;
            View view2 = (View) labelFactory.factory.invoke(labelCreator.context);
            TextView textView = (TextView) view2;
            ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
            // This overload of setTextSize takes scaled pixels, so labels are 10sp.
            textView.setTextSize(10.0f);
            textView.setGravity(Gravity.CENTER);
            // 4dp on each side and 8dp at the bottom; no top padding, because the icon's bottom
            // margin already separates the two views.
            textView.setPadding(dp4, 0, dp4, dp8);
            textView.setMinWidth(dp56);
            textView.setMaxWidth(maxWidth);
            labelCreator.action.invoke(view2);
            TextView textView2 = (TextView) view2;
            this.labelView = textView2;
            // The label is added to the card explicitly at wrap-content size, below the icon.
            addView(textView2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void draw(Canvas canvas) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            super.draw(canvas);
            // The flag is cleared only after super.draw, so setActivated calls made during this
            // first draw still set the alpha directly.
            this.firstDraw = false;
        }

        // Before the first draw the icon alpha is set directly, afterwards changes are animated.
        @Override
        public void setActivated(boolean activated) {
            super.setActivated(activated);
            // Inactive icons show at 0.2 alpha and active ones at 1.0.
            float f = 0.2f;
            if (activated) {
                f = 1.0f;
            }
            if (this.firstDraw) {
                this.iconView.setAlpha(f);
            } else if (this.targetAlpha != f) {
                this.iconView.animate().alpha(f);
            }
            this.targetAlpha = f;
        }
    }

    /**
     * An option card that also acts as an EntityView. Only the name and logo displayers are built
     * once and kept in fields; every other displayer getter delegates to the ViewDisplayers
     * defaults for this view.
     */
    public static final class BoundOptionItemView<E extends Entity> extends OptionItemView implements EntityView<E> {
        public final PropertyBinder<E> controller;
        public final Displayer<Image2> logoDisplayer;
        public final Displayer<CharSequence> nameDisplayer;

        /**
         * A single shared mapper that turns an observable of text into one that emits the text
         * after WordWrapper has run on it.
         */
        public static final class TextMapper extends Lambda implements Function1 {
            public static final TextMapper INSTANCE = new TextMapper();

            public TextMapper() {
                super(1);
            }

            @Override
            public Observable<? extends String> invoke(Object obj) {
                Observable observable = (Observable) obj;
                Intrinsics.checkNotNullParameter(observable, "it");
                // mapSafe applies WordWrapper to each value. Null text and text without a space
                // come back unchanged; longer names may gain line breaks.
                return observable.mapSafe(WordWrapper.INSTANCE);
            }
        }

        @Override
        public void bindSource(Signal<? extends TaggedData<? extends E>> signal) {
            Intrinsics.checkNotNullParameter(signal, "data");
        }

        @Override
        public PropertyBinder<E> getController() {
            return this.controller;
        }

        /**
         * The getters from here on delegate to the ViewDisplayers defaults with this view, unlike
         * the name and logo displayers held in fields.
         */
        @Override
        public Displayer<PerformableActionSet> getActionsDisplayer() {
            return ViewDisplayers.createActionsDisplayer(this);
        }

        @Override
        public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
            return ViewDisplayers.createAddTimeDisplayer(this);
        }

        @Override
        public Displayer<Image2> getBackdropDisplayer() {
            return ViewDisplayers.createBackdropDisplayer(this);
        }

        @Override
        public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
            return ViewDisplayers.createCertificationDisplayer(this);
        }

        @Override
        public Displayer<Integer> getColorDisplayer() {
            return ViewDisplayers.createColorDisplayer(this);
        }

        @Override
        public Displayer<Temporal> getConsumptionDateDisplayer() {
            return ViewDisplayers.createConsumptionDateDisplayer(this);
        }

        /**
         * ViewDisplayers decides which view counts as the container; this card passes itself.
         */
        @Override
        public View getContainer() {
            return ViewDisplayers.asView(this);
        }

        @Override
        public Displayer<Image2> getLogoDisplayer() {
            return this.logoDisplayer;
        }

        @Override
        public Displayer<CharSequence> getNameDisplayer() {
            return this.nameDisplayer;
        }

        @Override
        public Displayer<ClickHandler> getOpenActionPerformer() {
            return ViewDisplayers.createOpenActionPerformer(this);
        }

        @Override
        public Displayer<CharSequence> getOverviewDisplayer() {
            return ViewDisplayers.createOverviewDisplayer(this);
        }

        @Override
        public SelectionCheckView getPlaceholder() {
            return ViewDisplayers.getPlaceholder(this);
        }

        @Override
        public Displayer<Image2> getPosterDisplayer() {
            return ViewDisplayers.createPosterDisplayer(this);
        }

        @Override
        public Displayer<RatingGroup> getRatingDisplayer() {
            return ViewDisplayers.createRatingDisplayer(this);
        }

        @Override
        public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
            return ViewDisplayers.createReleaseDateDisplayer(this);
        }

        @Override
        public Displayer<TimeInterval> getRuntimeDisplayer() {
            return ViewDisplayers.createRuntimeDisplayer(this);
        }

        @Override
        public Displayer<SelectableEntity> getSelectionDisplayer() {
            return ViewDisplayers.createSelectionDisplayer(this);
        }

        @Override
        public Displayer<CharSequence> getStatusDisplayer() {
            return ViewDisplayers.createStatusDisplayer(this);
        }

        @Override
        public Displayer<CharSequence> getSubtitleDisplayer() {
            return ViewDisplayers.createSubtitleDisplayer(this);
        }

        @Override
        public Displayer<CharSequence> getTaglineDisplayer() {
            return ViewDisplayers.createTaglineDisplayer(this);
        }

        @Override
        public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
            return ViewDisplayers.createYearRangeDisplayer(this);
        }

        /**
         * Looks up a displayer for any property key through ViewUtils, using this view.
         */
        @Override
        public <T> Displayer<T> getDisplayer(PropertyKey propertyKey) {
            Intrinsics.checkNotNullParameter(propertyKey, "property");
            return ViewUtils.getDisplayer(this, propertyKey);
        }

        @Override
        public void refresh() {
            ViewUtils.refreshView(this);
        }

        /**
         * An entity card can be built only after the application instance exists; otherwise
         * NotInitializedException is thrown, because the controller needs the application's
         * property model.
         */
        public BoundOptionItemView(Context context, boolean tintIcons) {
            super(context, tintIcons);
            Intrinsics.checkNotNullParameter(context, "context");
            app.ui.explore.BaseApplication instance = app.ui.explore.BaseApplication.instance;
            if (instance == null) {
                throw new BaseApplication.NotInitializedException(app.ui.explore.BaseApplication.class);
            }
            PropertyModel propertyModel = instance.getPropertyModel();
            this.controller = new PropertyBinder<>(this, propertyModel, null, 4);
            // labelView and iconView were already created by the OptionItemView constructor, so
            // they are non-null here. Name text is wrapped with TextMapper before it reaches the
            // label, while logo images go straight to the icon.
            Displayer labelDisplayer = ViewUtils.textDisplayer(this.labelView, false, 1);
            this.nameDisplayer = new TransformingDisplayer<>(labelDisplayer, TextMapper.INSTANCE);
            this.logoDisplayer = ViewUtils.imageDisplayer(this.iconView);
        }
    }

    /**
     * Builds the extra card shown next to the entity cards. It is a plain OptionItemView with no
     * entity binding, and it is always tinted regardless of the strip's tintIcons flag.
     */
    @Override
    public View createItemView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        OptionItemView optionItemView = new OptionItemView(context, true);
        Drawable drawable = this.icon;
        // With no icon given, the card falls back to the shared moreIcon drawable from the base
        // class.
        if (drawable == null) {
            drawable = OptionsScrollView.moreIcon;
        }
        optionItemView.iconView.setImageDrawable(drawable);
        CharSequence charSequence = this.label;
        if (charSequence == null) {
            // With no label given, the card falls back to the "other" string resource.
            charSequence = getResources().getString(StringResources2.utils_common_other);
        }
        optionItemView.labelView.setText(charSequence);
        return optionItemView;
    }

    /**
     * Called by the picker for each entity. The tint flag comes from the picker, which received
     * the strip's tintIcons value.
     */
    @Override
    public EntityView<E> createController(boolean tint) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        BoundOptionItemView<E> boundOptionItemView = new BoundOptionItemView<>(context, tint);
        return boundOptionItemView;
    }

    public MoreOptionsScrollView(Context context, User user, Field2<? extends List<? extends E>> field2, MutableField<E> mutableField, Function0<Unit> function0, Drawable drawable, CharSequence charSequence, boolean tintIcons) {
        super(context, user, field2, mutableField, function0, tintIcons);
        this.icon = drawable;
        this.label = charSequence;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(field2, "items");
        Intrinsics.checkNotNullParameter(mutableField, "selectedEntity");
        // fillViewport stretches the picker to the strip's width when its content is narrower, so
        // the evenly distributed items can spread across the whole width.
        setFillViewport(true);
    }
}
