/*
 * Defines every displayable property that a view can request for an entity of type E, each worked
 * out for a given user. Plain text comes back as Field2<String>, and other values mostly as
 * Observable. The uid and the entity badge are returned directly. getProperty and getPropertyText
 * fetch a property by PropertyKey instead of through a dedicated method. In this package,
 * implementations either forward to one wrapped model or pick a model by the entity's class.
 */
package app.entity.display2;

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

public interface PropertyModel<E> {
    Observable<ClickHandler> getActions(User user, E e);
    Field2<String> getNameText(User user, E e);
    Field2<String> getOverviewText(User user, E e);
    Field2<String> getTaglineText(User user, E e);
    <T> Observable<T> getProperty(PropertyKey property, User user, E entity);
    Observable<CharSequence> getSubtitleText(User user, E e);
    Observable<org.threeten.bp.Instant> getColor(User user, E e);
    Field2<String> getYearText(User user, E e);
    Field2<String> getRuntimeText(User user, E e);
    Field2<String> getReleaseDateText(User user, E e);
    Observable<Pair<Temporal, Temporal>> getDateRange(User user,E e);
    Field2<String> getPosterUrl(User user, E e);
    Field2<String> getBackdropUrl(User user, E e);
    Observable<CharSequence> getLogoText(User user, E e);
    Observable<RatingGroup> getWatchStatus(User user, E e);
    Field2<String> getCertificationText(User user, E e);
    Observable<Image2> getBadge(User user, E e);
    Field2<String> getSelectedText(User user, E e);
    Observable<Image2> getCountBadge(User user, E e);
    Observable<Image2> getProgressBadge(User user, E e);
    Field2<String> getAddTimeText(User user, E e);
    /**
     * Unlike most accessors, this is a bare String, so implementations must compute it
     * synchronously.
     */
    String getUid(User user, E e);
    Field2<String> getRatingText(User user, E e);
    Field2<String> getStatusText(User user, E e);
    Observable<CharSequence> getDescription(User user, E element);
    Observable<Temporal> getConsumptionDate(User user, E element);
    Observable<Integer> getYearValue(User user, E element);
    /**
     * The text form of a keyed lookup, returned as a Field2 like the named text accessors.
     */
    Field2<String> getPropertyText(PropertyKey property, User user,E entity);
    Field2<String> getGenresText(User user, E e);
    /**
     * This is the only member without a User parameter, so the badge depends on the entity alone.
     */
    Image2 getEntityBadge(E e);
    Observable<TemporalFormatter> getActionList(User user, E e);
    Field2<String> getOpenActionText(User user, E e);
    /**
     * Returns the whole set of certifications, beside getCertificationText, which gives a single
     * text form.
     */
    Observable<Set<Certification>> getCertifications(User user, E type);
    Observable<TimeInterval> getTimeInterval(User user, E e);
    Observable<PerformableActionSet> getRelatedItems(User user, E e);
    Observable<CharSequence> getDisplayName(User user, E e);
    Observable<CharSequence> getSummary(User user, E e);
}
