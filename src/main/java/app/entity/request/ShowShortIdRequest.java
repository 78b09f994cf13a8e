/*
 * Resolves a show short id to a Show via ShortIdRequest, which queries show/uidByShortId.
 * getEntity builds the show from the returned uid, and applyShortId stores the short id on it with
 * the server time.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Show;

import kotlin.jvm.internal.Intrinsics;

public final class ShowShortIdRequest extends ShortIdRequest<Show> {

    public ShowShortIdRequest(String shortId) {
        super(shortId, "show");
        Intrinsics.checkNotNullParameter(shortId, "shortId");
    }

    @Override
    public Show getEntity(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return Show.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(Show entity, String sid, long ts) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(sid, "shortId");
        entity.getFemaShortId().setValue(sid, ts, true);
    }


}
