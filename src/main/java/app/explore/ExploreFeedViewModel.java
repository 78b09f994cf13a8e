/*
 * Paged loader for a whole explore feed, where each loaded item comes from one block page in the
 * server's response. requestData sends an ExploreFeedRequest for the given range. When its
 * callback fires with the token still current, it maps every ExplorePage through createQuery with
 * this loader's user and params and passes the list to updateResult. Failures are recorded through
 * setError rather than thrown to the caller.
 */
package app.explore;

import android.content.Context;

import app.account.UserAccount;
import app.net.crash.CatastrophicExceptionHandler;
import app.net.request.ExploreFeedRequest;
import app.ui.util.PagedLoader;
import app.monitor.ErrorReporter;
import fema.response.exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ExploreFeedViewModel extends PagedLoader<ExploreViewModel> {
    public final ExploreFeed exploreFeed;
    public final ExploreParams exploreParams;
    public final UserAccount user;

    public ExploreFeedViewModel(UserAccount user, ExploreFeed exploreFeed, ExploreParams exploreParams) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(exploreFeed, "exploreFeed");
        Intrinsics.checkNotNullParameter(exploreParams, "exploreParams");
        this.user = user;
        this.exploreFeed = exploreFeed;
        this.exploreParams = exploreParams;
    }

    @Override // app.ui.util.PagedLoader
    public void requestData(Context context, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserAccount userAccount = this.user;
        ExploreParams exploreParams = this.exploreParams;
        ExploreFeed exploreFeed2 = this.exploreFeed;
        final class ExploreFeedCallback extends Lambda<Unit> implements Function1<ExploreFeedRequest.ExploreFeedResponse, Unit> {
            public ExploreFeedCallback() {
                super(1);
            }

            @Override
            public Unit invoke(ExploreFeedRequest.ExploreFeedResponse exploreFeedResponse) {
                // A response whose token differs from the current loadToken is ignored, so only
                // the load started with the current token changes the result.
                if (i3 == ExploreFeedViewModel.this.loadToken) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(exploreFeedResponse, "result");
                        // The return value is not used. The call sits inside the try so that an
                        // ApiException it throws reaches the handler below.
                        exploreFeedResponse.getResponse();
                        List<ExplorePage> list = exploreFeedResponse.blocks;
                        Intrinsics.checkNotNull(list);
                        // The list is pre-sized to the number of pages, and page order is kept,
                        // one item per page.
                        ArrayList arrayList = new ArrayList(list.size());
                        int size = list.size();
                        for (int index = 0; index < size; index++) {
                            arrayList.add(list.get(index).createQuery(ExploreFeedViewModel.this.user, ExploreFeedViewModel.this.exploreParams));
                        }
                        // isEndOfFeed is passed as the end flag, together with the start index i.
                        ExploreFeedViewModel.this.updateResult(i3, exploreFeedResponse.isEndOfFeed, i, arrayList);
                    } catch (ApiException e) {
                        // An API error that is also a CatastrophicExceptionHandler gets its own
                        // handling with this context before it is recorded.
                        if (e instanceof CatastrophicExceptionHandler) {
                            ((CatastrophicExceptionHandler) e).handleCatastrophicException(context, true, false);
                        }
                        ExploreFeedViewModel.this.setError(e);
                    } catch (IllegalStateException e2) {
                        // An IllegalStateException is both recorded and sent to ErrorReporter.
                        // Exception types other than these two are not caught in this callback.
                        ExploreFeedViewModel.this.setError(e2);
                        ErrorReporter.reportException(e2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // The request runs asynchronously. The callback captures context, i and i3 for use when it
        // fires.
        new ExploreFeedRequest(userAccount, exploreParams, exploreFeed2, i, i2).executeAsync(new ExploreFeedCallback());
    }
}
