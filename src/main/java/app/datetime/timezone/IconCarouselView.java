/*
 * Builds a vertical picker of entities in which each row shows an icon beside a text label.
 * IconCarouselView gives EntityPickerView its row views through createContainer, and an extra
 * "other" row through createActionView. Each row is a MediaItemView, which binds an entity's
 * properties through a PropertyBinder built on the application's PropertyModel. The name and logo
 * displayers write into the row's own label and icon; every other typed displayer comes from
 * ViewDisplayers. IconLabelItem builds the icon and label and dims inactive rows to 0.2 alpha,
 * setting it at once before the first draw and animating it afterwards.
 */
package app.datetime.timezone;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.core2.TaggedData;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.entity.Entity;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.entity.display2.ViewDisplayers;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.SelectableEntity;
import app.resources.SelectionManager;
import app.actions.performable.PerformableActionSet;
import app.ui.gallery.SelectionCheckView;
import app.ui.explore.BaseApplication;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.NotInitializedException;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Set;

/**
 * An {@link EntityPickerView} that lists its entities vertically, each one shown as an icon
 * next to its name.
 */
public final class IconCarouselView<E extends Entity> extends EntityPickerView<E> {

    public IconCarouselView(
            Context context,
            User user,
            Field2<? extends List<? extends E>> items,
            MutableField<E> selectedEntity,
            Function0<Unit> onOptionSelected,
            boolean tinted
    ) {
        super(context, user, items, selectedEntity, onOptionSelected, tinted);
        // Rows stack top to bottom instead of forming a horizontal strip, and
        // generateDefaultLayoutParams below stretches each row across the full width.
        setHorizontalOrientation(false);
    }

    @Override
    public EntityView<E> createContainer(boolean tinted) {
        // The picker's tinted flag passes through, so every entity row gets the same icon tint
        // choice as the picker it belongs to.
        return new MediaItemView<E>(getContext(), tinted);
    }

    @Override
    public View createActionView() {
        // The action row is always built with tinting on, so its icon is tinted even when the
        // picker itself was created with tinted set to false.
        IconLabelItem itemLoadMore = new IconLabelItem(getContext(), true);
        itemLoadMore.icon.setImageResource(DrawableIds.ic_more_horiz_black_24dp);
        itemLoadMore.label.setText(StringResources2.utils_common_other);
        return itemLoadMore;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children fill the width and size their own height, which gives one full-width row per
        // entity in the vertical layout.
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * A row that EntityPickerView fills with one entity. Only the name and logo displayers are
     * kept in fields; the other displayer getters delegate to ViewDisplayers on every call.
     */
    public static final class MediaItemView<E extends Entity> extends IconLabelItem implements EntityView<E> {
        public final PropertyBinder<E> controller;
        public final Displayer<CharSequence> nameDisplayer;
        public final Displayer<Image2> logoDisplayer;

        public MediaItemView(Context context, boolean tinted) {
            super(context, tinted);
            // The property model comes from the global application instance, so creating a row
            // before the application is set up throws NotInitializedException instead of
            // continuing with no model.
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            PropertyModel model = application.getPropertyModel();
            // The binder is created after super(), so the icon and label it may drive already
            // exist when it is attached to this view.
            controller = new PropertyBinder<>(this, model, null, 4);
            // Entity names go to the label and logo images go to the icon; getNameDisplayer and
            // getLogoDisplayer return these same instances each time.
            nameDisplayer = ViewUtils.textDisplayer(label, false, 1);
            logoDisplayer = ViewUtils.imageDisplayer(icon);
        }

        @Override
        public View getContainer() {
            return ViewDisplayers.asView(this);
        }

        @Override
        public PropertyBinder<E> getController() {
            return controller;
        }

        /**
         * Does nothing, so a signal passed here is never observed by this row.
         */
        @Override
        public void bindSource(Signal<? extends TaggedData<? extends E>> data) {
        }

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

        @Override
        public Displayer<CharSequence> getNameDisplayer() {
            return nameDisplayer;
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
        public Displayer<Image2> getLogoDisplayer() {
            return logoDisplayer;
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
         * Lookup by property key goes through ViewUtils rather than the typed getters above.
         */
        @Override
        public <T> Displayer<T> getDisplayer(PropertyKey property) {
            return ViewUtils.getDisplayer(this, property);
        }

        @Override
        public void refresh() {
            ViewUtils.refreshView(this);
        }
    }

    /**
     * A horizontal row holding a 40dp icon and a label. Activation state is shown by dimming both
     * of them.
     */
    public static class IconLabelItem extends LinearLayout {
        public final ImageView icon;
        public final TextView label;

        /**
         * -1 never equals either target value (1 or 0.2), so the first activation change after
         * drawing always counts as a change.
         */
        public float alpha = -1;
        // Until the first draw, activation changes the alpha without animating it
        public boolean firstDraw = true;

        public IconLabelItem(final Context context, boolean tinted) {
            super(context);
            // 8dp pads the row's left and right sides and the label's top and bottom; 40dp is both
            // the icon's square size and the row's minimum height.
            int paddingTB = Dimens.DP8;
            int size = Dimens.dpToPx(40);

            setPadding(paddingTB, 0, paddingTB, 0);
            ViewStyles.applyBackgroundStyle(this, null, 2);
            setMinimumHeight(Dimens.DP40);
            setGravity(Gravity.CENTER_VERTICAL);

            // The factory protocol creates the view by invoking creator with the scope's context,
            // configures it, then passes it to onCreated. Configuration therefore happens before
            // onCreated sees the view.
            PrefetchViewFactory imageCreation = ViewFactoryKt.fromView(this).newImageView();
            ViewFactoryProvider imageScope = imageCreation.scope;
            View createdImage = (View) imageCreation.creator.invoke(imageScope.context);
            ImageView iconView = (ImageView) createdImage;
            int padding = Dimens.dpToPx(8);
            // With 8dp padding inside the 40dp box, the image gets 40 - 2 × 8 = 24dp, and
            // FIT_CENTER scales it to fit that area.
            iconView.setPadding(padding, padding, padding, padding);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tinting is applied only when requested; otherwise the drawable keeps its own colors.
            if (tinted) {
                ViewStyles.applyImageTintWithDefaults(iconView, null, 2);
            }
            imageScope.onCreated.invoke(createdImage);
            this.icon = iconView;
            // The icon is added as a fixed square of size × size pixels, converted from 40dp
            // above.
            addView(this.icon, size, size);

            // The label follows the same creator and onCreated sequence as the icon.
            PrefetchViewFactory textCreation = ViewFactoryKt.getOrCreateFactory(this).newTextView();
            ViewFactoryProvider textScope = textCreation.scope;
            View createdText = (View) textCreation.creator.invoke(textScope.context);
            TextView labelView = (TextView) createdText;
            ViewStyles.applyTextAppearanceWithDefaults(labelView, null, 2);
            // The label has vertical padding only, because the row already pads its left and right
            // sides.
            labelView.setPadding(0, paddingTB, 0, paddingTB);
            textScope.onCreated.invoke(createdText);
            this.label = labelView;
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // This is cleared only after the superclass finishes drawing, so activation changes
            // made before the row first appears on screen are not animated.
            firstDraw = false;
        }

        @Override
        public void setActivated(boolean activated) {
            super.setActivated(activated);
            float targetAlpha = activated ? 1 : 0.2f;
            if (firstDraw) {
                label.setAlpha(targetAlpha);
                icon.setAlpha(targetAlpha);
            } else if (alpha != targetAlpha) {
                icon.animate().alpha(targetAlpha);
                label.animate().alpha(targetAlpha);
            }
            alpha = targetAlpha;
        }
    }
}
