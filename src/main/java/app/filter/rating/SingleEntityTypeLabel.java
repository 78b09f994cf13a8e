/*
 * Builds the DefaultSlot label from the adapter cache's day label. It passes the entity class
 * shared by the slot's items, or null when their types differ.
 */
package app.filter.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.filter.display.EntityWithSlot;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SingleEntityTypeLabel extends Lambda<String> implements Function1<WorkContext, String> {
    /**
     * Holds EntityWithSlot items; the raw list is cast to that element type when invoke iterates
     * it.
     */
    public final List itemsInSlot;

    @Nullable
    @Override
    public final String invoke(@NonNull WorkContext $receiver) {
        // Needs the initialized application for its adapter cache; otherwise
        // NotInitializedException is thrown instead of a label.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        WrappedObjectTypeInfo labels = application.getAdapterCache();
        Iterable items = (Iterable)itemsInSlot;
        // The common entity type of all items, or null when they differ
        EntityTypeMetadata singleType = null;

        // Null metadata seen before any type is found is skipped. After a type is found, a null or
        // different type clears the result and stops the scan. Types [null, A, A] give A, [A,
        // null] and [A, B] give null, and an empty list gives null.
        for (EntityWithSlot item : (Iterable<EntityWithSlot>) items) {
            Entity entity = item.sortByEntity;
            EntityTypeMetadata metadata = entity != null ? entity.getEntityTypeMetadataOrNull() : null;
            if (singleType == null) {
                singleType = metadata;
                continue;
            }
            if (!Intrinsics.areEqual(singleType, metadata)) {
                singleType = null;
                break;
            }
        }
        return labels.getDayLabel(singleType != null ? singleType.getEntityClass() : null);
    }

    public SingleEntityTypeLabel(List itemsInSlot) {
        super(1);
        this.itemsInSlot = itemsInSlot;
    }
}
