/*
 * Key selector for PostWhenSorter: yields the when observable of a pair's first entity when that
 * entity is a Post, and the null constant state otherwise.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Post;

import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WhenValue extends Lambda implements Function1 {
    @Override
    public Object invoke(Object entry) {
        Pair pair = (Pair) entry;
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Entity first = (Entity) pair.component1();
        Object when;
        // A null entity also fails instanceof, so pairs without an entity get the null constant
        // state rather than an exception.
        if (first instanceof Post) {
            when = ((Post) first).getWhen();
        } else {
            when = ConstantValueState.NULL_STATE;
        }

        return when;
    }

    public static final WhenValue INSTANCE = new WhenValue();

    public WhenValue() {
        super(1);
    }
}
