/*
 * A single-argument callback that passes an entity-map request's token result to the feed view's
 * handleResult, which shows either the refreshed or the error state. It returns Unit so it fits
 * Kotlin function parameters.
 */
package explore.feed;

import app.account.session.TokenResult;
import app.base.http.UserUidHttpResponse;
import app.recycler.fields.ModelItem;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExploreReloadCallback extends Lambda<Unit> implements Function1<TokenResult<EntityMapResult<ModelItem<?>>, UserUidHttpResponse<EntityMapResult<ModelItem<?>>>>, Unit> {
    public ExploreReloadCallback(ExploreFeedView feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public Unit invoke(TokenResult<EntityMapResult<ModelItem<?>>, UserUidHttpResponse<EntityMapResult<ModelItem<?>>>> result) {
        this.feed.handleResult(result);
        return Unit.INSTANCE;
    }

    /**
     * The feed view that receives every result passed to this callback.
     */
    public final ExploreFeedView feed;
}
