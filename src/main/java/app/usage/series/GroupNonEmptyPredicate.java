/*
 * Tells whether a collection of group items holds at least one item; GroupedStat maps its
 * composition through it, making the grouped stat active only when some group exists.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.WorkContext;

import java.util.Collection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupNonEmptyPredicate extends Lambda<Boolean> implements Function2<WorkContext, Collection<? extends GroupedStat.GroupItem>, Boolean> {

    public static final GroupNonEmptyPredicate instance = new GroupNonEmptyPredicate ();

    public GroupNonEmptyPredicate() {
        super(2);
    }

    public Boolean invoke(@NonNull WorkContext receiver, @NonNull Collection<? extends GroupedStat.GroupItem> it) {
        boolean nonEmpty;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // XOR with true negates isEmpty: an empty collection gives false, and one item gives true.
        nonEmpty = it.isEmpty() ^ true;
        return nonEmpty;
    }



}
