/*
 * Picks one text field of a show as an observable string, chosen by a fixed index set at
 * construction. Seven shared instances cover the overview, runtime, official website and the IMDb,
 * Twitter, Facebook and Instagram ids; ShowDetailView maps its show state through them, one per
 * row or link. Most cases return the show's own observable getter, while the runtime is built from
 * the whole show and the website goes through an extra mapping step.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.core2.TaggedData;
import app.entities.userdata.RuntimesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowFieldSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends String>> {
    /**
     * The index in each constructor call picks the switch case in invoke, so it must stay in step
     * with the case numbers there, from facebook at 0 to official website at 6.
     */
    public static final ShowFieldSelector facebookIdSelector = new ShowFieldSelector(0);
    public static final ShowFieldSelector imdbIdSelector = new ShowFieldSelector(1);
    public static final ShowFieldSelector instagramIdSelector = new ShowFieldSelector(2);
    public static final ShowFieldSelector overviewSelector = new ShowFieldSelector(3);
    public static final ShowFieldSelector runtimeSelector = new ShowFieldSelector(4);
    public static final ShowFieldSelector twitterIdSelector = new ShowFieldSelector(5);
    public static final ShowFieldSelector officialWebsiteSelector = new ShowFieldSelector(6);

    public ShowFieldSelector(int selectorIndex) {
        super(2);
        this.selectorIndex = selectorIndex;
    }

    /**
     * Fixed per instance; only 0 to 6 are handled.
     */
    public final int selectorIndex;

    @Override
    public Observable<? extends String> invoke(WorkContext receiver, TaggedData<? extends Show> td) {
        switch(selectorIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                return td.data.getFacebookId();
            }
            case 1: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                return td.data.getImdbId();
            }
            case 2: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                return td.data.getInstagramId();
            }
            case 3: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                return td.data.getOverview();
            }
            case 4: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                // The runtime is not a single field: RuntimesKt.getRuntimesString builds it from
                // the whole show data.
                return RuntimesKt.getRuntimesString(td.data);
            }
            case 5: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                return td.data.getTwitterId();
            }
            case 6: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                Observable officialWebsite = td.data.getOfficialWebsite();
                // The SYNC strategy is handed to flatMapWithStrategy for the mapping through
                // WebsiteUrlSelector.
                LoadState strategy = FlowStrategies.SYNC;
                // Two null checks guard this path: a show without a website observable skips the
                // mapping, and a null result from flatMapWithStrategy is not returned, so this
                // case never returns null.
                if (officialWebsite != null) {
                    Observable<? extends String> url = officialWebsite.flatMapWithStrategy(strategy, new WebsiteUrlSelector());
                    if (url != null) {
                        return url;
                    }
                }
                // No website (or nothing mapped): fall back to the empty state
                return ConstantValueState.EMPTY;
            }

            // Any index outside 0 to 6 throws a NullPointerException through throw null.
            default: throw null;
        }
    }
}
