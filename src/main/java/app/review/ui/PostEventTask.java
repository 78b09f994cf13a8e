/*
 * Records the deletion of a post by building a DeletePostEvent on run and saving it, using the
 * user and post given at construction. The event carries a fresh UUID and the current instant. It
 * also holds a map naming the post's latest uid and entity type, and a set of the latest uids of
 * both user and post.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import java.util.Map;

import org.threeten.bp.Instant;

import app.entity.Entity;
import app.sync.FakeUidsInfo;
import app.event.post.DeletePostEvent;
import app.util.SetUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class PostEventTask implements Runnable {
    public final User user;
    public final Post post;

    public PostEventTask(User user, Post post) {
        this.user = user;
        this.post = post;
    }

    @Override
    public final void run() {
        User user = this.user;
        Entity entity = this.post;
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entity, "post");
        Instant now = Instant.now();
        Intrinsics.checkNotNullExpressionValue(now, "Instant.now()");
        String latestUid = entity.getLatestUid();
        String entityTypeName = entity.getEntityTypeName();
        String eventId = ViewUtils.generateUUID();
        Intrinsics.checkNotNullExpressionValue(eventId, "EntityUtils.generateUUID()");
        Map mapOf = MapsKt.mapOf(new Pair("post", latestUid), new Pair("post_entity_type", entityTypeName));
        // The post uid placed in the set is read back from mapOf, so it always matches the map's
        // post entry.
        new DeletePostEvent(eventId, user, now, 1, mapOf, new FakeUidsInfo(), SetUtils.set(user.getLatestUid(), (String) MapsKt.getValue(mapOf, "post"))).save();
    }
}
