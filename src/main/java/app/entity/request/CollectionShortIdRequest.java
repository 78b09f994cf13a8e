package app.entity.request;

import com.syvorix.android.femaentities.entities.Collection;

import p3.u.c.j;

/**
 * Gets a collection from its short id through collection/uidByShortId.
 */
public final class CollectionShortIdRequest extends ShortIdRequest<Collection> {
    
    public CollectionShortIdRequest(String shortId) {
        super(shortId, "collection");
        j.e(shortId, "shortId");
    }

    @Override
    public Collection getEntity(String uid) {
        j.e(uid, "uid");
        return Collection.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Collection entity, String sid, long ts) {
        j.e(entity, "entity");
        j.e(sid, "shortId");
        // Stores the short id with the server timestamp that ShortIdRequest.download supplies.
        entity.getFemaShortId().f1(sid, ts, true);
    }
}
