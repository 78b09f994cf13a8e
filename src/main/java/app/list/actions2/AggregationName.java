/*
 * Turns an optional list aggregation into an observable of its name as seen by the stored user. A
 * null aggregation, or one that returns no name observable for that user, yields the shared
 * null-state observable instead of null.
 */
package app.list.actions2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationName extends Lambda<Observable<? extends String>> implements Function2<WorkContext, ListUser_Aggregation, Observable<? extends String>> {

        public AggregationName(User user) {
            super(2);
            this.user = user;
        }

        public final Observable<String> invoke(WorkContext $this$then, ListUser_Aggregation aggregation) {
            Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
            Observable<String> name = aggregation != null
                    ? (Observable) aggregation.getName(this.user) : null;
            // The raw cast lets the untyped null state be returned where an observable of strings
            // is expected.
            return name == null
                    ? (Observable) ConstantValueState.NULL_STATE
                    : name;
        }

        public final User user;
    }
