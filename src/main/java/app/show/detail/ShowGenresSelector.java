/*
 * Selector from a user-tagged show to the list of its genre aggregations, sorted by genre name
 * with each one tagged with the same user. ShowDetailsView binds its genre chips to the result
 * through valueOr.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Genre_Aggregation;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.ViewUtils;

public final class ShowGenresSelector extends Lambda<Observable<? extends List<? extends
        TaggedData<? extends Genre_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends List<? extends
        TaggedData<? extends Genre_Aggregation>>>> {
    public static final ShowGenresSelector INSTANCE = new ShowGenresSelector();

    public ShowGenresSelector() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends TaggedData<? extends Genre_Aggregation>>> invoke(WorkContext $this$forEntity,
                                                                            TaggedData<? extends Show> s) {
        Intrinsics.checkNotNullParameter($this$forEntity, "$receiver");
        Intrinsics.checkNotNullParameter(s, "<name for destructuring parameter 0>");
        // The user is kept so that each genre item carries it, giving the tagged shape that
        // GenreItemBinder receives.
        User tu = s.user;
        // sortedBy takes GenreNamesSelector as its key, so the order comes from each aggregation's
        // genre name rather than from the aggregation itself. tagList then pairs every sorted item
        // with tu.
        return ViewUtils.tagList(FlowOpsKt.sortedBy(((Show) s.data).getGenres(),
                GenreNamesSelector.INSTANCE), tu);
    }
}
