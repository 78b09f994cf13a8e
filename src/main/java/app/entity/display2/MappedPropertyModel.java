/*
 * Routes every PropertyModel call to a model chosen by the entity's runtime class. getModel checks
 * that class and then each superclass against modelMap. It falls back to defaultModel when nothing
 * matches or the entity is null. Each accessor resolves the model afresh and calls the same method
 * with the same arguments. Even the keyed getProperty and getPropertyText go to the chosen model
 * directly. Lookups use exact class keys and only follow getSuperclass, so an interface the entity
 * implements never selects a model.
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

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class MappedPropertyModel<E> implements PropertyModel<E> {
    /**
     * Used for null entities and for any class whose hierarchy has no entry in modelMap.
     */
    public final PropertyModel<E> defaultModel;
    /**
     * Exact runtime class to model. Because the map is read on every call, changes to it after
     * construction change the routing.
     */
    public final Map<Class<? extends E>, PropertyModel<E>> modelMap;

    /**
     * Both casts are unchecked. The models accept a supertype of E and the map keys are subclasses
     * of E, so typing them as E-models is sound for the E arguments they receive.
     */
    public MappedPropertyModel(PropertyModel<? super E> defaultModel,
                               Map<Class<? extends E>, ? extends PropertyModel<? super E>> modelMap) {
        //noinspection unchecked
        this.defaultModel = (PropertyModel<E>) defaultModel;
        //noinspection unchecked and rawtypes
        this.modelMap = ((Map) modelMap);
    }


    @Override
    public Observable<ClickHandler> getActions(User user, E e) {
        // The model is looked up on each call, not cached, so two calls for the same entity walk
        // the hierarchy twice.
        return getModel(e).getActions(user, e);
    }

    @Override
    public Field2<String> getNameText(User user, E e) {
        return getModel(e).getNameText(user, e);
    }

    @Override
    public Field2<String> getOverviewText(User user, E e) {
        return getModel(e).getOverviewText(user, e);
    }

    @Override
    public Field2<String> getTaglineText(User user, E e) {
        return getModel(e).getTaglineText(user, e);
    }

    @Override
    public <T> Observable<T> getProperty(PropertyKey property, User user, E entity) {
        // Unlike a forwarding decorator, the keyed lookup is handed wholly to the chosen model,
        // which decides how to resolve the key.
        return getModel(entity).getProperty(property, user, entity);
    }

    @Override
    public Observable<CharSequence> getSubtitleText(User user, E e) {
        return getModel(e).getSubtitleText(user, e);
    }

    @Override
    public Observable<org.threeten.bp.Instant> getColor(User user, E e) {
        return getModel(e).getColor(user, e);
    }

    @Override
    public Field2<String> getYearText(User user, E e) {
        return getModel(e).getYearText(user, e);
    }

    @Override
    public Field2<String> getRuntimeText(User user, E e) {
        return getModel(e).getRuntimeText(user, e);
    }

    @Override
    public Field2<String> getReleaseDateText(User user, E e) {
        return getModel(e).getReleaseDateText(user, e);
    }

    @Override
    public Observable<Pair<Temporal, Temporal>> getDateRange(User user, E e) {
        return getModel(e).getDateRange(user, e);
    }

    // Walks up the class hierarchy of the entity to find the most specific registered model
    public final PropertyModel<E> getModel(E e) {
        // A null entity has no class to inspect, so the default model is chosen, and it then
        // receives null as the entity.
        if (e == null) {
            return defaultModel;
        }
        Class<?> cls;
        // Starts at the runtime class and climbs toward Object. getSuperclass returns null above
        // Object, which ends the loop. For example, with C extends B extends A and only A
        // registered, C and B miss and A's model is returned. A model registered under Object
        // would catch every non-null entity before the default.
        for (cls = e.getClass(); cls != null; cls = cls.getSuperclass()) {
            // A key present but mapped to null is indistinguishable from a missing key, and the
            // walk goes on to the superclass.
            PropertyModel<E> model = modelMap.get(cls);
            if (model != null) {
                return model;
            }
        }
        // Reached only when no class in the chain, including Object, is registered.
        return defaultModel;
    }

    @Override
    public Field2<String> getPosterUrl(User user, E entity) {
        return getModel(entity).getPosterUrl(user, entity);
    }

    @Override
    public Field2<String> getBackdropUrl(User user, E entity) {
        return getModel(entity).getBackdropUrl(user, entity);
    }

    @Override
    public Observable<CharSequence> getLogoText(User user, E e) {
        return getModel(e).getLogoText(user, e);
    }

    @Override
    public Observable<RatingGroup> getWatchStatus(User user, E e) {
        return getModel(e).getWatchStatus(user, e);
    }

    @Override
    public Field2<String> getCertificationText(User user, E e) {
        return getModel(e).getCertificationText(user, e);
    }

    @Override
    public Observable<Image2> getBadge(User user, E e) {
        return getModel(e).getBadge(user, e);
    }

    @Override
    public Field2<String> getSelectedText(User user, E e) {
        return getModel(e).getSelectedText(user, e);
    }

    @Override
    public Observable<Image2> getCountBadge(User user, E e) {
        return getModel(e).getCountBadge(user, e);
    }

    @Override
    public Observable<Image2> getProgressBadge(User user, E e) {
        return getModel(e).getProgressBadge(user, e);
    }

    @Override
    public Field2<String> getAddTimeText(User user, E e) {
        return getModel(e).getAddTimeText(user, e);
    }

    @Override
    public String getUid(User user, E e) {
        // The uid is also taken from the class-selected model, so entities of different registered
        // classes may use different uid schemes.
        return getModel(e).getUid(user, e);
    }

    @Override
    public Field2<String> getRatingText(User user, E e) {
        return getModel(e).getRatingText(user, e);
    }

    @Override
    public Field2<String> getStatusText(User user, E e) {
        return getModel(e).getStatusText(user, e);
    }

    @Override
    public Observable<CharSequence> getDescription(User user, E e) {
        return getModel(e).getDescription(user, e);
    }

    @Override
    public Observable<Temporal> getConsumptionDate(User user, E e) {
        return getModel(e).getConsumptionDate(user, e);
    }

    @Override
    public Observable<Integer> getYearValue(User user, E e) {
        return getModel(e).getYearValue(user, e);
    }

    @Override
    public Field2<String> getPropertyText(PropertyKey property, User user, E entity) {
        return getModel(entity).getPropertyText(property, user, entity);
    }

    @Override
    public Field2<String> getGenresText(User user, E e) {
        return getModel(e).getGenresText(user, e);
    }

    @Override
    public Image2 getEntityBadge(E e) {
        // Even without a user, the badge model is still chosen by the entity's class, or by the
        // default for null.
        return getModel(e).getEntityBadge(e);
    }

    @Override
    public Observable<TemporalFormatter> getActionList(User user, E e) {
        return getModel(e).getActionList(user, e);
    }

    @Override
    public Field2<String> getOpenActionText(User user, E e) {
        return getModel(e).getOpenActionText(user, e);
    }

    @Override
    public Observable<Set<Certification>> getCertifications(User user, E e) {
        return getModel(e).getCertifications(user, e);
    }

    @Override
    public Observable<TimeInterval> getTimeInterval(User user, E e) {
        return getModel(e).getTimeInterval(user, e);
    }

    @Override
    public Observable<PerformableActionSet> getRelatedItems(User user, E e) {
        return getModel(e).getRelatedItems(user, e);
    }

    @Override
    public Observable<CharSequence> getDisplayName(User user, E e) {
        return getModel(e).getDisplayName(user, e);
    }

    @Override
    public Observable<CharSequence> getSummary(User user, E e) {
        return getModel(e).getSummary(user, e);
    }
}
