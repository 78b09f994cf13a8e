package app.entity.display;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableActionSet;
import app.base2.MissingApplicationException;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MappedObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import data.result.transform.NullToEmptyMap;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.Field2;
import app.entity.Entity;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.ui.explore.ExploreApplication;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Display model for a user-list aggregation. Almost every property is read from the aggregated
 * entity: each getter passes a lambda that asks the entity's own model for the same property.
 */
public final class UserListAggregationFieldReader extends EntityAttributes {
    @Override
    public Observable getActions(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // Resolves eula.entity(user) on each call, so results follow the given user.
        return wrapEntity(eula, user, new UserAggregateMapper(user));
    }

    @Override
    public Field2 getTitleText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserStringLookup(user));
    }

    @Override
    public Field2 getSubtitleText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserStringLambda(user));
    }

    @Override
    public Field2 getTaglineText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new UserListTextGetter(user));
    }

    @Override
    public Observable getContent(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserContentMapper(user));
    }

    @Override
    public Field2 getOverlineText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // The overline comes from VideoItemMapper, not from a same-named lambda.
        return wrapEntityText(eula, user, new VideoItemMapper(user));
    }

    @Override
    public Observable getDateRange(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new UserListRangeGetter(user));
    }

    /**
     * Entity actions are chained to their counts. Each step falls back to NULL_STATE, so the next
     * flatMap never receives null.
     */
    @Override
    public Observable loadActions(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        Observable entity = eula.entity(user);
        LoadState strategy = FlowStrategies.SYNC;
        Observable entityActions;
        if (entity == null || (entityActions = entity.flatMapWithStrategy(strategy, new UserListLinkGetter(user))) == null) {
            entityActions = ConstantValueState.NULL_STATE;
        }
        LoadState countStrategy = FlowStrategies.SYNC;
        Observable actionCounts;
        if (entityActions == null || (actionCounts = entityActions.flatMapWithStrategy(countStrategy, new UserListCountGetter())) == null) {
            actionCounts = ConstantValueState.NULL_STATE;
        }
        if (actionCounts == null) {
            actionCounts = ConstantValueState.NULL_STATE;
        }
        // A null count map becomes an empty map, so ActionMapLoader always gets a map.
        MappedObservable counts = FlowKt.mapWithStrategy(actionCounts, LoadState.inactive, NullToEmptyMap.INSTANCE);
        // Actions come from the user list, combined with the counts from the entity's own actions.
        MappedObservable actions = eula.userList(user).transform(new ActionMapLoader(counts, user));
        PerformableActionSet actionRetriever = new PerformableActionSet(actions);
        actionRetriever.activateRetry();
        return FlowKt.attributeOfValue(actionRetriever);
    }

    @Override
    public Field2 getCaptionText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new CaptionTextGetter(user));
    }

    @Override
    public Observable getPosterImage(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new PosterImageGetter(user));
    }

    @Override
    public Field2 getInfoText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new InfoTextGetter(user));
    }

    @Override
    public Observable getBackgroundImage(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new BackgroundImageGetter(user));
    }

    @Override
    public Observable getRating(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new RatingGetter(user));
    }

    @Override
    public Field2 getFooterText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new FooterTextGetter(user));
    }

    @Override
    public Field2 getHeaderText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new HeaderTextGetter(user));
    }

    @Override
    public Field2 getDetailText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new DetailTextGetter(user));
    }

    @Override
    public Observable getDescription(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        // The description comes from the entity's getDescription, through UserListNameGetter.
        return wrapEntity(eula, user, new UserListNameGetter(user));
    }

    @Override
    public Observable getProgress(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new ProgressGetter(user));
    }

    @Override
    public Field2 getSecondaryText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new SecondaryTextGetter(user));
    }

    /**
     * Does not depend on value: every aggregation gets the same badge. Throws
     * MissingApplicationException when no ExploreApplication instance exists.
     */
    @Override
    public Image2 getEntityBadge(Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        ExploreApplication application = ExploreApplication.instance;
        if (application == null) {
            throw new MissingApplicationException(ExploreApplication.class);
        }
        return application.entityModel().getEntityBadge(null);
    }

    @Override
    public Observable getStatusInfo(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new StatusInfoGetter(user));
    }

    @Override
    public Field2 getShareText(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntityText(eula, user, new ShareTextGetter(user));
    }

    @Override
    public Observable getAccentColor(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new AccentColorGetter(user));
    }

    @Override
    public Observable getItemCount(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new ItemCountGetter(user));
    }

    @Override
    public Observable getSecondaryInfo(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new SecondaryInfoGetter(user));
    }

    @Override
    public Observable getPreviewImage(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        return wrapEntity(eula, user, new PreviewImageGetter(user));
    }

    /**
     * Generic delegate for Observable properties. getter receives the model and the entity that
     * belongs to this aggregation and user.
     */
    public final <T> Observable<T> wrapEntity(EntityUserList_Aggregation $receiver, User user, Function2<? super PropertyModel<? super Entity>, ? super Entity, ? extends Observable<? extends T>> getter) {
        Intrinsics.checkNotNullParameter($receiver, "$this$delegate");
        Intrinsics.checkNotNullParameter(getter, "getter");
        return ViewUtils.delegateEntity(this, $receiver.entity(user), getter);
    }

    /**
     * Same as wrapEntity, for Field2<String> text properties.
     */
    public final Field2<String> wrapEntityText(EntityUserList_Aggregation $receiver, User user, Function2<? super PropertyModel<? super Entity>, ? super Entity, ? extends Field2<String>> getter) {
        Intrinsics.checkNotNullParameter($receiver, "$this$delegateT");
        Intrinsics.checkNotNullParameter(getter, "getter");
        return ViewUtils.delegateEntityText(this, $receiver.entity(user), getter);
    }
}
