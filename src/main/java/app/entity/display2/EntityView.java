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
 * The controller may accept a supertype of E, so one controller can serve views of several entity
 * types.
 */
public interface EntityView<E> extends Refreshable {

    /**
     * Return the controller relative to this view
     * @return the controller relative to this view
     */
    @NonNull
    Controller<? super E> getController();

    /**
     * Bind this view to a source signal.
     * @param source the source signal
     */
    void bindSource(@NonNull Signal<? extends TaggedData<? extends E>> source);


    /** Return the container of the current view */
    @NonNull
    View getContainer();


    /**
     * Return the displayer of the given property.
     * @param property the property to show
     * @return the displayer
     */
    @NonNull
    public <T> Displayer<T> getDisplayer(PropertyKey property);

    public Displayer<CharSequence> getNameDisplayer();
    public Displayer<Image2> getBackdropDisplayer();
    public Displayer<RatingGroup> getRatingDisplayer();
    public Displayer<CharSequence> getStatusDisplayer();
    public Displayer<SelectableEntity> getSelectionDisplayer();
    public Displayer<Image2> getLogoDisplayer();
    /**
     * This is the same type EntityAttributes.getColor returns, which is the time the entity was
     * added.
     */
    public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer();
    public Displayer<CharSequence> getOverviewDisplayer();
    public Displayer<ClickHandler> getOpenActionPerformer();
    public Displayer<Temporal> getConsumptionDateDisplayer();
    public Displayer<Set<? extends Certification>> getCertificationDisplayer();
    public Displayer<Integer> getColorDisplayer();
    public Displayer<Image2> getPosterDisplayer();
    public Displayer<TemporalFormatter> getReleaseDateDisplayer();
    public Displayer<CharSequence> getSubtitleDisplayer();
    public Displayer<TimeInterval> getRuntimeDisplayer();
    /**
     * A single year arrives as a pair whose start and end are both that year.
     */
    public Displayer<Pair<? extends Temporal,? extends Temporal>> getYearRangeDisplayer();
    public Displayer<CharSequence> getTaglineDisplayer();
    public Displayer<PerformableActionSet> getActionsDisplayer();

    /**
     * May be null. The default in ViewDisplayers provides no placeholder.
     */
    public SelectionCheckView getPlaceholder();

}
