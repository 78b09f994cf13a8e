/*
 * Turns a ConsumedEpisode into the observable entity it refers to, for one user fixed when the
 * function is built, so it can be passed wherever a one-argument function from episode to entity
 * observable is expected.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ConsumedEpisode;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEpisodeToEntity extends Lambda<Observable<? extends Entity>>
implements Function1<ConsumedEpisode, Observable<? extends Entity>> {
    /**
     * Captured at construction and handed unchanged to every entity lookup; nothing here checks it
     * for null.
     */
    public final User user;

    public ConsumedEpisodeToEntity(User user) {
        super(1);
        this.user = user;
    }

    public final Observable<? extends Entity> invoke(ConsumedEpisode it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.entity(this.user);
    }
}
