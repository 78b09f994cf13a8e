/*
 * Maps a user-tagged entity to an observable telling whether that user has consumed it. Entities
 * that are not a ConsumedProvider get a constant false value. ConsumedRatingLoader uses the shared
 * instance inside its flatMap over the tagged subject.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.core2.TaggedData;
import app.entity.accessor.ConsumedProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedStateMapper extends Lambda<Observable<? extends Boolean>>
        implements Function2<WorkContext, TaggedData<? extends Entity>, Observable<? extends Boolean>> {
    /**
     * The mapper keeps no state, so one shared instance serves every caller.
     */
    public static final ConsumedStateMapper instance = new ConsumedStateMapper();

    @Override
    public Observable<? extends Boolean> invoke(WorkContext context, TaggedData<? extends Entity> taggedData) {
        User user = taggedData.user;
        Entity data = taggedData.data;
        // The check goes through the same user that the TaggedData carries, so the answer is per
        // user and not global.
        if (data instanceof ConsumedProvider) return ((ConsumedProvider) data).isConsumed(user);
        else return FlowKt.attributeOfValue(Boolean.FALSE);
    }

    public ConsumedStateMapper() {
        super(2);
    }
}
