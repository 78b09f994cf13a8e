/*
 * Presents a user list aggregation through the entity it aggregates. Most fields resolve that
 * entity for the user and hand it, with a getter built around the same user, to ViewUtils.
 * Observable fields go through wrapEntity and text fields through wrapEntityText, which call back
 * into the entity's own property model. loadActions combines the entity's related actions and
 * their counts with actions loaded from the aggregation's user list. The badge comes from the
 * application's property model instead.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableActionSet;
import app.base2.BaseApplication.MissingApplicationException;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Retryable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import data.result.transform.NullToEmptyMap;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.Field2;
import app.entity.Entity;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.ui.explore.BaseApplication;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UserListAggregationFieldReader extends EntityAttributes {
    @Override
    public Observable getActions(User user, Object value) {
        // Every override casts value before checking it. A value of another type fails with
        // ClassCastException, and null fails the parameter check.
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // The getter is built with the same user that resolves the entity, so the delegated
        // property is read for that user.
        return wrapEntity(eula, user, new UserAggregateMapper(user));
    }

    @Override
    public Field2 getNameText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // Text fields go through wrapEntityText, which yields a Field2 of String, while the others
        // go through wrapEntity and yield an Observable.
        return wrapEntityText(eula, user, new UserStringLookup(user));
    }

    @Override
    public Field2 getOverviewText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserStringLambda(user));
    }

    @Override
    public Field2 getTaglineText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // UserListTextGetter calls getTaglineText on the entity's model, so the tagline shown is
        // the underlying entity's own tagline.
        return wrapEntityText(eula, user, new UserListTextGetter(user));
    }

    @Override
    public Observable getSubtitleText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserContentMapper(user));
    }

    @Override
    public Field2 getYearText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new VideoItemMapper(user));
    }

    @Override
    public Observable getDateRange(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // UserListRangeGetter forwards to the entity model's getDateRange, giving the entity's
        // pair of Temporal bounds for this user.
        return wrapEntity(eula, user, new UserListRangeGetter(user));
    }

    @Override
    public Observable loadActions(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // The aggregation may resolve to no entity for this user. A null here drops straight to
        // the NULL_STATE fallback below.
        Observable entity = eula.entity(user);
        LoadState strategy = FlowStrategies.SYNC;
        Observable entityActions;
        // With UserListLinkGetter the entity becomes the PerformableActionSet that the application
        // property model relates to it. If the entity or this result is null, NULL_STATE stands in
        // so the next step still has a stream to work on.
        if (entity == null || (entityActions = entity.flatMapWithStrategy(strategy, new UserListLinkGetter(user))) == null) {
            entityActions = ConstantValueState.NULL_STATE;
        }
        LoadState countStrategy = FlowStrategies.SYNC;
        Observable actionCounts;
        // UserListCountGetter pulls the actionCounts stream out of that set. It falls back to
        // NULL_STATE when the set or its counts are absent.
        if (entityActions == null || (actionCounts = entityActions.flatMapWithStrategy(countStrategy, new UserListCountGetter())) == null) {
            actionCounts = ConstantValueState.NULL_STATE;
        }
        if (actionCounts == null) {
            actionCounts = ConstantValueState.NULL_STATE;
        }
        // The count stream is transformed with NullToEmptyMap under the inactive load state. The
        // result is what ActionMapLoader receives.
        Retryable counts = FlowKt.mapWith(actionCounts, LoadState.inactive, NullToEmptyMap.INSTANCE);
        // The final actions come from the aggregation's own user list, with ActionMapLoader given
        // the entity's counts and the user. So both sources feed the set.
        Retryable actions = eula.userList(user).flatMap(new ActionMapLoader(counts, user));
        PerformableActionSet actionRetriever = new PerformableActionSet(actions);
        // A new set is built and refreshed on every loadActions call. Callers get a fresh set each
        // time, not a shared one.
        actionRetriever.refreshAll();
        return FlowKt.attributeOfValue(actionRetriever);
    }

    @Override
    public Field2 getStatusText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserMetricMapper(user));
    }

    @Override
    public Observable getProgressBadge(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserItemMapper(user));
    }

    @Override
    public Field2 getPosterUrl(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // Posters are delegated as text, so the URL is read from the entity's model as a Field2 of
        // String.
        return wrapEntityText(eula, user, new ExploreUserFunction(user));
    }

    @Override
    public Observable getCountBadge(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserIconLambda(user));
    }

    @Override
    public Observable getWatchStatus(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserDataLambda(user));
    }

    @Override
    public Field2 getOpenActionText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserNamesFunction(user));
    }

    @Override
    public Field2 getRatingText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserRatingMapper(user));
    }

    @Override
    public Field2 getReleaseDateText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserNameLambda(user));
    }

    @Override
    public Observable getDescription(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // UserListNameGetter forwards to the entity model's getDescription, so the aggregation
        // shows its entity's description.
        return wrapEntity(eula, user, new UserListNameGetter(user));
    }

    @Override
    public Observable getTimeInterval(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserIntervalLambda(user));
    }

    @Override
    public Field2 getAddTimeText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserTitleLambda(user));
    }

    /**
     * Unlike the other fields, the badge is not delegated to the aggregation's entity. It comes
     * from the application-wide property model asked with a null value, so it does not vary with
     * the value. A missing BaseApplication throws MissingApplicationException.
     */
    @Override
    public Image2 getEntityBadge(Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new MissingApplicationException(BaseApplication.class);
        }
        return application.getPropertyModel().getEntityBadge(null);
    }

    @Override
    public Observable getActionList(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserTypeLambda(user));
    }

    @Override
    public Field2 getRuntimeText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserLinkLambda(user));
    }

    @Override
    public Observable getYearValue(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserCountFunction(user));
    }

    @Override
    public Observable getCertifications(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserCertificationsFunction(user));
    }

    @Override
    public Observable getSummary(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new ActedInUserMapper(user));
    }

    @Override
    public Observable getDisplayName(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserItemMapper2(user));
    }

    /**
     * Resolves the aggregation's entity for user and lets ViewUtils.delegateEntity apply getter to
     * it, with this reader passed along. The receiver and getter must be non-null. The user is not
     * checked here and goes straight to entity.
     */
    public final <T> Observable<T> wrapEntity(EntityUserList_Aggregation $receiver, User user, Function2<? super PropertyModel<? super Entity>, ? super Entity, ? extends Observable<? extends T>> getter) {
        Intrinsics.checkNotNullParameter($receiver, "$this$delegate");
        Intrinsics.checkNotNullParameter(getter, "getter");
        return ViewUtils.delegateEntity(this, $receiver.entity(user), getter);
    }

    /**
     * Text counterpart of wrapEntity. The getter is cast to a raw Function2 only to fit
     * delegateEntityText's parameter type. The same object is passed on, and its generic type is
     * no longer checked at that call.
     */
    public final Field2<String> wrapEntityText(EntityUserList_Aggregation $receiver, User user, Function2<? super PropertyModel<? super Entity>, ? super Entity, ? extends Field2<? extends String>> getter) {
        Intrinsics.checkNotNullParameter($receiver, "$this$delegateT");
        Intrinsics.checkNotNullParameter(getter, "getter");
        return ViewUtils.delegateEntityText(this, $receiver.entity(user), (Function2) getter);
    }
}
