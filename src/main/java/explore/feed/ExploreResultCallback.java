/*
 * Adapts ExploreFeedView.handleResult to a one-argument callback. ExploreLoadAction passes a new
 * instance to the item mapper's execute, and each result received goes straight to the feed.
 */
package explore.feed;

import app.account.session.TokenResult;
import app.base.http.UserUidHttpResponse;
import app.recycler.fields.ModelItem;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a mapping result to the feed, which shows either the refreshed state or an error.
 */
public final class ExploreResultCallback extends Lambda<Unit> implements Function1<TokenResult<EntityMapResult<ModelItem<?>>, UserUidHttpResponse<EntityMapResult<ModelItem<?>>>>, Unit> {

    /**
     * The feed whose refreshed or error state this callback drives. It is set once and never
     * replaced.
     */
    public final ExploreFeedView feed;

    public ExploreResultCallback(ExploreFeedView feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public Unit invoke(TokenResult<EntityMapResult<ModelItem<?>>, UserUidHttpResponse<EntityMapResult<ModelItem<?>>>> result) {
        // Errors are not handled here, because handleResult catches ApiException and
        // RuntimeException itself.
        feed.handleResult(result);
        return Unit.INSTANCE;
    }
}
