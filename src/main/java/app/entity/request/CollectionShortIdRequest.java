/*
 * Resolves a collection short id to a Collection through ShortIdRequest, which queries
 * collection/uidByShortId. getEntity builds the collection from the returned uid. applyShortId
 * then stores the short id on that collection, using the server time as the timestamp.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionShortIdRequest extends ShortIdRequest<Collection> {
    
    public CollectionShortIdRequest(String shortId) {
        super(shortId, "collection");
        Intrinsics.checkNotNullParameter(shortId, "shortId");
    }

    @Override
    public Collection getEntity(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return Collection.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Collection entity, String sid, long ts) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(sid, "shortId");
        entity.getFemaShortId().setValue(sid, ts, true);
    }
}
