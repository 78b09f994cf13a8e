/*
 * A no-argument action that reloads the explore feed for the entity currently held in the screen's
 * entity state, sending the result through ExploreResultCallback to the feed. When there is no
 * current value, the feed is just shown as refreshed.
 */
package explore.feed;

import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;

import app.entity.Entity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExploreLoadAction extends Lambda<Unit> implements Function0<Unit> {

    public final ExploreFeedView feed;
    public final EntityInfoWithExploreStackItem item;

    public ExploreLoadAction(ExploreFeedView feed, EntityInfoWithExploreStackItem item) {
        super(0);
        this.feed = feed;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        Pair currentParam = (Pair) item.entityState.getCurrent();
        if (currentParam == null) {
            feed.showRefreshed();
        } else {
            // The entity is the second element of the current pair.
            item.createItemMapper((Entity) currentParam.getSecond()).execute(new ExploreResultCallback(feed));
        }
        return Unit.INSTANCE;
    }
}
