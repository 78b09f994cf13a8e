/*
 * Builds a vertical picker of entities in which each row shows only the entity's name as text.
 * TextCarouselView gives EntityPickerView a MediaTextItemView per entity and a plain "other" text
 * row from createActionView. MediaTextItemView is an inner class that reads its PropertyModel
 * through the enclosing picker's getModel, so rows can only be created from a TextCarouselView
 * instance. The name displayer writes into the row's own text; the other typed displayers come
 * from ViewDisplayers. LabelItemView dims inactive rows to 0.2 alpha, directly before the first
 * draw and animated afterwards.
 */
package app.datetime.timezone;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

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
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Set;

/**
 * An {@link EntityPickerView} that lists its entities vertically, each one shown by its name only.
 */
public class TextCarouselView<E extends Entity> extends EntityPickerView<E> {

    public TextCarouselView(
            Context context,
            User user,
            Field2<? extends List<? extends E>> items,
            MutableField<E> selectedEntity,
            Function0<Unit> onOptionSelected
    ) {
        // Tinting is fixed to false, because text-only rows have no icon to tint.
        super(context, user, items, selectedEntity, onOptionSelected, false);
        // Rows stack top to bottom, each stretched across the full width by
        // generateDefaultLayoutParams.
        setHorizontalOrientation(false);
    }

    @Override
    public EntityView<E> createContainer(boolean tinted) {
        // The tinted argument is ignored here, since text rows have nothing to tint.
        return new MediaTextItemView(getContext());
    }

    @Override
    public View createActionView() {
        // The action row is a plain label with no entity binding, so it shows only the fixed
        // "other" text.
        LabelItemView label =  new LabelItemView(getContext());
        label.setText(StringResources2.utils_common_other);
        return label;
    }

    @SuppressWarnings("unchecked")
    public PropertyModel<E> getModel() {
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        return (PropertyModel<E>) (PropertyModel) application.getPropertyModel();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * A single text view used as a row. It dims itself when not activated, in the same way as the
     * icon rows.
     */
    public static class LabelItemView extends TextView {

        /**
         * -1 never equals 1 or 0.2, so the first activation change after drawing is always treated
         * as a change.
         */
        public float alpha = -1;
        // Until the first draw, activation changes the alpha without animating it
        public boolean firstDraw = true;

        public LabelItemView(Context context) {
            super(context);
            // Rows get 16dp of padding on the sides and 8dp on top and bottom, with a minimum
            // height of 40dp, and the text is centered vertically.
            int paddingTB = Dimens.DP8;
            int paddingLR = Dimens.DP16;
            setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            ViewStyles.applyBackgroundStyle(this, null, 2);
            setMinimumHeight(Dimens.DP40);
            setGravity(Gravity.CENTER_VERTICAL);
            ViewStyles.applyTextAppearanceWithDefaults(this, null, 2);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // This is cleared only after the first completed draw, so activation set while the row
            // is built or bound is applied without animation.
            firstDraw = false;
        }

        @Override
        public void setActivated(boolean activated) {
            super.setActivated(activated);
            float targetAlpha = activated ? 1 : 0.2f;
            if (firstDraw) {
                setAlpha(targetAlpha);
            } else if (alpha != targetAlpha) {
                animate().alpha(targetAlpha);
            }
            alpha = targetAlpha;
        }
    }

    /**
     * The field initializers run after the LabelItemView constructor returns, so the model is
     * fetched from the enclosing picker each time a row is built; this fails if the application is
     * not initialized.
     */
    public final class MediaTextItemView extends LabelItemView implements EntityView<E> {
        public final PropertyBinder<E> controller = new PropertyBinder<>(this, TextCarouselView.this.getModel(), null, 4);
        /**
         * The name displayer writes straight into this text view, and getNameDisplayer returns
         * this same instance each time.
         */
        public final Displayer<CharSequence> nameDisplayer = ViewUtils.textDisplayer(this, false, 1);

        public MediaTextItemView(Context context) {
            super(context);
        }

        @Override
        public PropertyBinder<E> getController() {
            return controller;
        }

        @Override
        public void refresh() {
            ViewUtils.refreshView(this);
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
        public View getContainer() {
            return ViewDisplayers.asView(this);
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
            // There is no image view in this row, so the logo displayer comes from ViewDisplayers,
            // unlike the icon row's stored displayer.
            return ViewDisplayers.createLogoDisplayer(this);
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

        @Override
        public <T> Displayer<T> getDisplayer(PropertyKey property) {
            // Lookup by property key goes through ViewUtils rather than the typed getters above.
            return ViewUtils.getDisplayer(this, property);
        }

        @Override
        public void bindSource(Signal<? extends TaggedData<? extends E>> data) {
        }
    }
}
