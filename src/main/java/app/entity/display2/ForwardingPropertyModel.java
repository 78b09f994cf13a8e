/*
 * A base for PropertyModel decorators. Nearly every accessor passes the user and entity straight
 * to the wrapped model and returns its result as is. The two keyed lookups, getProperty and
 * getPropertyText, go through ViewUtils instead and are handed this object rather than the wrapped
 * one. Any reads ViewUtils makes on the model it receives therefore pass through subclass
 * overrides. The class is abstract although it declares no abstract methods, so it is only used
 * through subclasses that override the accessors they want to change.
 */
package app.entity.display2;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import app.dataflow.Field2;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;

import java.util.Set;

import kotlin.Pair;

public abstract class ForwardingPropertyModel<E> implements PropertyModel<E> {
    /**
     * The wrapped delegate, held as given, that receives every call not routed through ViewUtils.
     */
    public final PropertyModel<E> model;

    /**
     * Accepts a model for any supertype of E. The unchecked cast holds in practice because each
     * forwarded call only passes an E where the wrapped model accepts a supertype.
     */
    public ForwardingPropertyModel(PropertyModel<? super E> wrapped) {
        //noinspection unchecked
        model = (PropertyModel<E>) wrapped;
    }


    @Override
    public Observable<ClickHandler> getActions(User user, E entity) {
        return model.getActions(user, entity);
    }

    @Override
    public Field2<String> getNameText(User user, E entity) {
        return model.getNameText(user, entity);
    }

    @Override
    public Field2<String> getOverviewText(User user, E element) {
        return model.getOverviewText(user, element);
    }

    @Override
    public Field2<String> getTaglineText(User user, E element) {
        return model.getTaglineText(user, element);
    }

    @Override
    public <T> Observable<T> getProperty(PropertyKey property, User user, E entity) {
        // This is not forwarded to model. ViewUtils receives this decorator, so a keyed lookup can
        // see subclass overrides that the wrapped model alone would not.
        return ViewUtils.getProperty(this, property, user, entity);
    }

    @Override
    public Observable<CharSequence> getSubtitleText(User user, E element) {
        return model.getSubtitleText(user, element);
    }

    /**
     * The colour accessor is typed as an observable Instant; this forwards it unchanged like the
     * rest.
     */
    @Override
    public Observable<org.threeten.bp.Instant> getColor(User user, E entry) {
        return model.getColor(user, entry);
    }

    @Override
    public Field2<String> getYearText(User user, E e) {
        return model.getYearText(user, e);
    }

    @Override
    public Field2<String> getRuntimeText(User user, E e) {
        return model.getRuntimeText(user, e);
    }

    @Override
    public Field2<String> getReleaseDateText(User user, E e) {
        return model.getReleaseDateText(user, e);
    }

    @Override
    public Observable<Pair<Temporal, Temporal>> getDateRange(User user, E e) {
        return model.getDateRange(user, e);
    }

    @Override
    public Field2<String> getPosterUrl(User user, E entity) {
        return model.getPosterUrl(user, entity);
    }

    @Override
    public Field2<String> getBackdropUrl(User user, E entity) {
        return model.getBackdropUrl(user, entity);
    }

    @Override
    public Observable<CharSequence> getLogoText(User user, E e) {
        return model.getLogoText(user, e);
    }

    @Override
    public Observable<RatingGroup> getWatchStatus(User user, E e) {
        return model.getWatchStatus(user, e);
    }

    @Override
    public Field2<String> getCertificationText(User user, E e) {
        return model.getCertificationText(user, e);
    }

    @Override
    public Observable<Image2> getBadge(User user, E e) {
        return model.getBadge(user, e);
    }

    @Override
    public Field2<String> getSelectedText(User user, E e) {
        return model.getSelectedText(user, e);
    }

    @Override
    public Observable<Image2> getCountBadge(User user, E e) {
        return model.getCountBadge(user, e);
    }

    @Override
    public Observable<Image2> getProgressBadge(User user, E e) {
        return model.getProgressBadge(user, e);
    }

    @Override
    public Field2<String> getAddTimeText(User user, E e) {
        return model.getAddTimeText(user, e);
    }

    /**
     * The uid is a plain String rather than an observable, so it comes back synchronously from the
     * wrapped model.
     */
    @Override
    public String getUid(User user, E e) {
        return model.getUid(user, e);
    }

    @Override
    public Field2<String> getRatingText(User user, E e) {
        return model.getRatingText(user, e);
    }

    @Override
    public Field2<String> getStatusText(User user, E e) {
        return model.getStatusText(user, e);
    }

    @Override
    public Observable<CharSequence> getDescription(User user, E element) {
        return model.getDescription(user, element);
    }

    @Override
    public Observable<Temporal> getConsumptionDate(User user, E element) {
        return model.getConsumptionDate(user, element);
    }

    @Override
    public Observable<Integer> getYearValue(User user, E element) {
        return model.getYearValue(user, element);
    }

    @Override
    public Field2<String> getPropertyText(PropertyKey property, User user, E entity) {
        // This is the keyed text counterpart of getProperty and is likewise built by ViewUtils
        // from this decorator, not from model.
        return ViewUtils.getPropertyText(this, property, user, entity);
    }

    @Override
    public Field2<String> getGenresText(User user, E e) {
        return model.getGenresText(user, e);
    }

    /**
     * This is the only accessor that takes no user, so the badge is forwarded with the entity
     * alone.
     */
    @Override
    public Image2 getEntityBadge(E e) {
        return model.getEntityBadge(e);
    }

    @Override
    public Observable<TemporalFormatter> getActionList(User user, E value) {
        return model.getActionList(user, value);
    }

    @Override
    public Field2<String> getOpenActionText(User user, E value) {
        return model.getOpenActionText(user, value);
    }

    @Override
    public Observable<Set<Certification>> getCertifications(User user, E value) {
        return model.getCertifications(user, value);
    }

    @Override
    public Observable<TimeInterval> getTimeInterval(User user, E value) {
        return model.getTimeInterval(user, value);
    }

    @Override
    public Observable<PerformableActionSet> getRelatedItems(User user, E value) {
        return model.getRelatedItems(user, value);
    }

    @Override
    public Observable<CharSequence> getDisplayName(User user, E value) {
        return model.getDisplayName(user, value);
    }

    @Override
    public Observable<CharSequence> getSummary(User user, E value) {
        return model.getSummary(user, value);
    }
}
