/*
 * Picks the count observable out of a group item; GroupedStat passes it as the key when sorting
 * its groups by descending count.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupCountMapper extends Lambda<Observable<? extends Long>> implements Function1<GroupedStat.GroupItem, Observable<? extends Long>> {

    public static final GroupCountMapper instance = new GroupCountMapper ();

    public GroupCountMapper() {
        super(1);
    }

    @org.jetbrains.annotations.NotNull
    public final Observable<Long> invoke(@NonNull GroupedStat.GroupItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns the item's field as is; no value is read here.
        return it.count;
    }
}
