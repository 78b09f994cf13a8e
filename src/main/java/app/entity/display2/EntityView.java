/*
 * Describes a view that shows one entity of type E, driven by a PropertyBinder controller and
 * optionally bound to a source signal. Each property has its own Displayer getter, and every
 * default getter delegates to a ViewDisplayers factory that returns null. An implementation
 * therefore overrides the getters for the properties it actually shows, and callers must allow for
 * a null displayer. The container defaults to the view itself cast to an Android View.
 */
package app.entity.display2;

import android.view.View;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.core2.TaggedData;
import app.actions.performable.PerformableActionSet;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.ui.util.Refreshable;
import app.data.async.Signal;
import app.image.request.Image2;

import kotlin.Pair;

import java.util.Set;

/**
 * The controller's type parameter is a supertype of E, so a binder written for a broader entity
 * type can drive this view.
 */
public interface EntityView<E> extends Refreshable {

    /**
     * Return the controller relative to this view
     * @return the controller relative to this view
     */
    @NonNull
    PropertyBinder<? super E> getController();

    /**
     * Bind this view to a source signal.
     * @param source the source signal
     */
    default void bindSource(@NonNull Signal<? extends TaggedData<? extends E>> source) {}


    /** Return the container of the current view */
    @NonNull
    default View getContainer() { return ViewDisplayers.asView(this); }


    /**
     * Return the displayer of the given property.
     * @param property the property to show
     * @return the displayer
     */
    public <T> Displayer<T> getDisplayer(PropertyKey property);

    /**
     * The default name displayer is null until overridden; its CharSequence values match the name
     * that EntityAttributes.getSummary returns.
     */
    public default Displayer<CharSequence> getNameDisplayer() { return ViewDisplayers.createNameDisplayer(this); }
    public default Displayer<Image2> getBackdropDisplayer() { return ViewDisplayers.createBackdropDisplayer(this); }
    public default Displayer<RatingGroup> getRatingDisplayer() { return ViewDisplayers.createRatingDisplayer(this); }
    public default Displayer<CharSequence> getStatusDisplayer() { return ViewDisplayers.createStatusDisplayer(this); }
    public default Displayer<SelectableEntity> getSelectionDisplayer() { return ViewDisplayers.createSelectionDisplayer(this); }
    public default Displayer<Image2> getLogoDisplayer() { return ViewDisplayers.createLogoDisplayer(this); }
    /**
     * Takes an Instant, the same type EntityAttributes.getColor returns from the entity's add
     * time.
     */
    public default Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() { return ViewDisplayers.createAddTimeDisplayer(this); }
    public default Displayer<CharSequence> getOverviewDisplayer() { return ViewDisplayers.createOverviewDisplayer(this); }
    public default Displayer<ClickHandler> getOpenActionPerformer() { return ViewDisplayers.createOpenActionPerformer(this); }
    public default Displayer<Temporal> getConsumptionDateDisplayer() { return ViewDisplayers.createConsumptionDateDisplayer(this); }
    public default Displayer<Set<? extends Certification>> getCertificationDisplayer() { return ViewDisplayers.createCertificationDisplayer(this); }
    /**
     * Takes an Integer color, the type EntityAttributes.getYearValue returns after merging in the
     * user's kept color.
     */
    public default Displayer<Integer> getColorDisplayer() { return ViewDisplayers.createColorDisplayer(this); }
    public default Displayer<Image2> getPosterDisplayer() { return ViewDisplayers.createPosterDisplayer(this); }
    public default Displayer<TemporalFormatter> getReleaseDateDisplayer() { return ViewDisplayers.createReleaseDateDisplayer(this); }
    public default Displayer<CharSequence> getSubtitleDisplayer() { return ViewDisplayers.createSubtitleDisplayer(this); }
    public default Displayer<TimeInterval> getRuntimeDisplayer() { return ViewDisplayers.createRuntimeDisplayer(this); }
    /**
     * Takes a start and end pair; EntityAttributes.getDateRange fills both ends with the same year
     * through YearRangeTransform.
     */
    public default Displayer<Pair<? extends Temporal,? extends Temporal>> getYearRangeDisplayer() { return ViewDisplayers.createYearRangeDisplayer(this); }
    public default Displayer<CharSequence> getTaglineDisplayer() { return ViewDisplayers.createTaglineDisplayer(this); }
    public default Displayer<PerformableActionSet> getActionsDisplayer() { return ViewDisplayers.createActionsDisplayer(this); }

    /**
     * Null by default, so there is no selection check view unless an implementation supplies one.
     */
    public default SelectionCheckView getPlaceholder() { return ViewDisplayers.getPlaceholder(this); }

}
