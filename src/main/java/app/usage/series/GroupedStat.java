package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.Observable;
import app.data.async.Retryable;
import app.image.request.Image2;
import app.view.binding.FlowOpsKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import stats.Stat;

/**
 * Stat for how a collection splits into groups, each with a name, a tag and a count.
 */
public final class GroupedStat extends Stat {

    public final Observable<List<GroupedStat.GroupItem>> groups;
    public final Retryable<Boolean> hasGroups;

    @NonNull
    public Observable<Boolean> observeActive() {
        return this.hasGroups;
    }

    public GroupedStat(@NonNull Observable<? extends Collection<GroupedStat.GroupItem>> composition) {
        Intrinsics.checkNotNullParameter(composition, "composition");
        // Items are ordered by count, largest first.
        this.groups = FlowOpsKt.sortedByDescending(composition, GroupCountMapper.instance);
        // Active exactly when the composition holds at least one item; both fields derive from the
        // same source.
        this.hasGroups = composition.mapSafe(GroupNonEmptyPredicate.instance);
    }

    //one group of the composition, with its name, tag and count
    public static final class GroupItem {

        //human readable representation of the type of group this item represents.
        public final Observable<CharSequence> name;
        //small image for the type of group this item represents; may be null
        public final Observable<Image2> tag;
        //number of items in the group.
        public final Observable<Long> count;

        public GroupItem(@NonNull Observable<? extends CharSequence> name, Observable<? extends Image2> tag, @NonNull Observable<Long> count) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(count, "count");
            this.name = (Observable<CharSequence>) name;
            this.tag = (Observable<Image2>) tag;
            this.count = count;
        }
    }
}
