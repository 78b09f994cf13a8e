/*
 * Entity list row, built on the badge icon row, that exposes its views through the entity view
 * interface. The constructor gets a store from the running SingleInstanceApp and wraps it in a
 * property binder. It then wires four displayers: the name into the row content, the logo into the
 * badge's image view, the subtitle into the row's subtitle, and open clicks through a
 * ViewDisplayer. The getters for those four return them, while every other displayer getter and
 * getPlaceholder return null. The presented object is read back from the binder's current state.
 */
package app.ui.entity.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.base2.BaseApplication;
import app.core2.TaggedData;
import app.data.async.Signal;
import app.entity.Entity;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.resources.SelectableEntity;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.SingleInstanceApp;
import app.ui.binding.display.ViewDisplayer;
import app.util.ViewUtils;
import app.ui.gallery.SelectionCheckView;
import kotlin.Pair;
import ui.transition.holder.PresentedObjectProvider;

import java.util.Set;

public class EntityItemView<E extends Entity> extends BadgeIconItem implements EntityView<E>, PresentedObjectProvider<E> {

    public final PropertyBinder<E> controller;
    @Override public PropertyBinder<E> getController(){ return controller; }

    public final Displayer<CharSequence> nameDisplayer;
    @Override public Displayer<CharSequence> getNameDisplayer() {
        return nameDisplayer;
    }
    @Override public Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }
    @Override public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
        return null;
    }
    @Override public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }
    @Override public Displayer<Temporal> getConsumptionDateDisplayer() {
        return null;
    }
    @Override public Displayer<Integer> getColorDisplayer() {
        return null;
    }
    @Override public Displayer<CharSequence> getSubtitleDisplayer() {
        return subtitleDisplayer;
    }
    @Override public Displayer<CharSequence> getStatusDisplayer() {
        return null;
    }
    @Override
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }
    @Override
    public Displayer<RatingGroup> getRatingDisplayer() {
        return null;
    }
    @Override public Displayer<TimeInterval> getRuntimeDisplayer() {
        return null;
    }
    @Override
    public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
        return null;
    }
    @Override public Displayer<Image2> getLogoDisplayer() {
        return logoDisplayer;
    }
    @Override public Displayer<Image2> getBackdropDisplayer() {
        return null;
    }
    @Override public Displayer<Image2> getPosterDisplayer() {
        return null;
    }
    @Override public Displayer<PerformableActionSet> getActionsDisplayer() {
        return null;
    }
    @Override
    public Displayer<ClickHandler> getOpenActionPerformer() {
        return openActionPerformer;
    }
    @Override
    public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
        return null;
    }
    @Override public Displayer<SelectableEntity> getSelectionDisplayer() {
        return null;
    }
    /**
     * The row itself serves as the container view.
     */
    @Override public View getContainer() {
        return this;
    }
    @Override public SelectionCheckView getPlaceholder() {
        return null;
    }

    public final ViewDisplayer binder;

    public final Displayer<CharSequence> subtitleDisplayer;
    public final Displayer<ClickHandler> openActionPerformer;
    public final Displayer<Image2> logoDisplayer;

    /**
     * Throws MissingApplicationException when SingleInstanceApp.instance is null, so a row can
     * only be built once that instance has been assigned.
     */
    public EntityItemView(Context ctx) {
        super(ctx);
        binder = new ViewDisplayer(this);
        SingleInstanceApp baseApplication = SingleInstanceApp.instance;
        if (baseApplication == null) {
            throw new BaseApplication.MissingApplicationException(SingleInstanceApp.class);
        } else {
            PropertyModel store2 = baseApplication.createStore();
            // The binder links this view to the store just requested, and its state later supplies
            // getCurrentPresentedObject.
            controller = new PropertyBinder<E>(this, store2, null, 4);
            nameDisplayer = ViewUtils.textDisplayer(getContent(), false, 1);
            ImageView imageIcon = getImageIcon();
            // The logo goes to the pooled image view inside the badge, and FitCenterFactory
            // supplies a fit-center scale binding for it.
            logoDisplayer = ViewUtils.imageDisplayer(imageIcon, FitCenterFactory.INSTANCE);
            subtitleDisplayer = ViewUtils.textDisplayer(this, getSubtitle(), false, null, 6);
            // The ViewDisplayer created at the top of the constructor also performs open clicks.
            openActionPerformer = binder;
        }
    }
    /**
     * Does nothing, so any signal passed here is ignored.
     */
    @Override
    public void bindSource(Signal<? extends TaggedData<? extends E>> data) {
    }
    @Override
    public E getCurrentPresentedObject() {
        // When the controller's current state is null the result is null; otherwise the tagged
        // data's payload is cast to E without a check.
        TaggedData v = getController().state.getCurrent();
        return v != null ? (E) v.data : null;
    }
    @Override
    public void refresh() {
        ViewUtils.refreshView(this);
    }
    /**
     * Displayers for any other property key are built on request by ViewUtils against this view.
     */
    @Override
    public <T> Displayer<T> getDisplayer(PropertyKey p) {
        return ViewUtils.createDisplayer(this, p);
    }
}
