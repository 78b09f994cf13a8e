/*
 * Creates one list row model for an entity from a user, a list aggregation and the default list
 * type that aggregation fills, which may be null. The row records whether that type is in the
 * added or removed sets, watches the user's listed entities through EntityInListLambda, and shows
 * the aggregation's name.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import java.util.Set;

import app.data.async.Observable;
import app.list.actions.ListDataHolderKt;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ListActionCreator extends Lambda<Pair<? extends UserListItemModel, ? extends Long>>
        implements Function3<User, ListUser_Aggregation, EveryfadServiceSupportedDefaultListType, Pair<? extends UserListItemModel, ? extends Long>> {
    public final Entity entity;
    public final Set addedListsTypes;
    public final Set removedListsTypes;

    @Override
    public Pair<? extends UserListItemModel, ? extends Long> invoke(User user, ListUser_Aggregation aggregation,
            EveryfadServiceSupportedDefaultListType type) {
        Entity entity = this.entity;
        // A null type counts as added or removed only when the set itself holds null.
        boolean added = CollectionsKt.contains(addedListsTypes, type);
        boolean removed = CollectionsKt.contains(removedListsTypes, type);
        Observable listedEntities = ListDataHolderKt.getListDataHolder(user).listedEntities;
        UserListItemModel action = new UserListItemModel(user, entity, added, removed, aggregation,
                listedEntities.mapSafe(new EntityInListLambda(entity, aggregation)), (Observable) aggregation.getName(user));
        // The offset is always 0, so where the row lands depends only on the position the caller
        // adds.
        Long position = 0L;
        return new Pair<>(action, position);
    }

    public ListActionCreator(Entity entity, Set addedListsTypes, Set removedListsTypes) {
        super(3);
        this.entity = entity;
        this.addedListsTypes = addedListsTypes;
        this.removedListsTypes = removedListsTypes;
    }
}
