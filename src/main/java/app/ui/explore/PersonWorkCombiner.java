/*
 * Chooses a follow-up source once a tagged ActedIn_Aggregation list arrives. For an empty list it
 * returns the adapter's crewSource observable. Otherwise it returns a constant observable holding
 * an empty WorkedOn list, tagged with the same user as the input.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonWorkCombiner extends Lambda<Observable<? extends TaggedData<? extends List<? extends WorkedOn_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends List<? extends ActedIn_Aggregation>>, Observable<? extends TaggedData<? extends List<? extends WorkedOn_Aggregation>>>> {
    /**
     * Source of crewSource. This is a separate object from the WorkContext parameter of invoke.
     */
    public final ExploreBlockAdapter work;

    public PersonWorkCombiner(ExploreBlockAdapter exploreBlockAdapter) {
        super(2);
        this.work = exploreBlockAdapter;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends TaggedData<? extends List<? extends WorkedOn_Aggregation>>> invoke(WorkContext work, TaggedData<? extends List<? extends ActedIn_Aggregation>> taggedData) {
        Intrinsics.checkNotNullParameter(work, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        User user = taggedData.user;
        // Example: zero acting entries return crewSource, while three entries return the empty
        // tagged list. The crew source is therefore used only when the acting list is empty.
        boolean isEmpty = ((List) taggedData.data).isEmpty();
        if (isEmpty) {
            return this.work.crewSource;
        }
        return FlowKt.attributeOfValue(ViewUtils.taggedData(user, EmptyList.INSTANCE));
    }
}
