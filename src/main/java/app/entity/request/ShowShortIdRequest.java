package app.entity.request;

import com.syvorix.android.femaentities.entities.Show;

import p3.u.c.j;

/**
 * Gets a show from its short id through show/uidByShortId.
 */
public final class ShowShortIdRequest extends ShortIdRequest<Show> {

    public ShowShortIdRequest(String shortId) {
        super(shortId, "show");
        j.e(shortId, "shortId");
    }

    @Override
    public Show getEntity(String uid) {
        j.e(uid, "uid");
        return Show.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Show entity, String sid, long ts) {
        j.e(entity, "entity");
        j.e(sid, "shortId");
        // Stores the short id with the server timestamp from the response.
        entity.getFemaShortId().f1(sid, ts, true);
    }


}
