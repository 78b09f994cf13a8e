/*
 * Loads live search results for a fixed query, search context, locale, show-all flag and
 * entity-type filter. requestData sends one SearchLiveRequest for 20 results under the active user
 * account. Its callback passes the results to updateResult, or an ApiException to setError, but
 * only when the load token given to requestData still equals the loader's current token.
 */
package app.explore;

import android.content.Context;

import app.base2.BaseApplication;
import app.account.AccountManager;
import app.account.UserAccount;
import app.net.crash.CatastrophicExceptionHandler;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.net.request.SearchLiveRequest;
import fema.response.exception.ApiException;
import app.ui.util.PagedLoader;
import app.base2.BaseApplication.SingletonNotInitializedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchTask extends PagedLoader<Entity> {
    public SearchTask(String query, String searchContext, String locale, boolean getAll, EntityTypeMetadata entityFilter) {
        this.query = query;
        this.searchContext = searchContext;
        this.locale = locale;
        this.showAll = getAll;
        this.entityFilter = entityFilter;
    }

    public final String query;
    public final String searchContext;
    public final String locale;
    public final boolean showAll;
    public final EntityTypeMetadata entityFilter;

    @Override
    public void requestData(Context context, int offset, int amount, int loadToken) {
        // Only the first page can be requested, and any nonzero offset throws, because the request
        // takes no offset and always asks for the fixed count of 20.
        if (offset != 0) {
            throw new IllegalStateException();
        }
        // Fails with SingletonNotInitializedException when the application singleton has not been
        // set yet.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new SingletonNotInitializedException(BaseApplication.class);
        }
        UserAccount account = AccountManager.instance.userData.activeUserValue.getValue();

        new SearchLiveRequest(account, query, searchContext, locale, 20, showAll, entityFilter)
                .execute(result -> {
                    // Ignore results of a request that was superseded by a newer one
                    boolean isSameToken = loadToken == this.loadToken;
                    if (isSameToken) {
                        try {
                            ((SearchLiveRequest.SearchLiveResponse) result).getResponse();
                            List results = ((SearchLiveRequest.SearchLiveResponse) result).results;
                            Intrinsics.checkNotNull(results);
                            updateResult(loadToken, true, offset, results);
                        } catch (ApiException ex) {
                            // A catastrophic exception first runs its handler with the request's
                            // context, and then the error is recorded.
                            if (ex instanceof CatastrophicExceptionHandler) {
                                ((CatastrophicExceptionHandler) ex).handleCatastrophicException(context, true, false);
                            }
                            setError(ex);
                        }
                    }
                    return Unit.INSTANCE;
                });
    }
}
