/*
 * Maps one entity to an observable flag telling whether the stored user has consumed it;
 * StatsCollector runs each entity of a type through it before counting matches.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.entity.accessor.ConsumedProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMapper extends Lambda<Observable<? extends Boolean>> implements Function1<Entity, Observable<? extends Boolean>> {

    public ConsumedMapper(User user) {
        super(1);
        this.user = user;
    }
    //the user whose consumption is checked
    public final User user;

    @org.jetbrains.annotations.NotNull
    public Observable<? extends Boolean> invoke(@NonNull Entity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Entities that are not a ConsumedProvider get a constant false, so every entity yields a
        // flag and never counts as consumed.
        return it instanceof ConsumedProvider ? ((ConsumedProvider)it).isConsumed(user) : FlowKt.attributeOfValue(Boolean.FALSE);
    }
}
