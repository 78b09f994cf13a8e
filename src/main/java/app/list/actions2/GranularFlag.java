/*
 * Derives an observable flag from an optional review post by asking the post whether it is
 * granular. A null post, or a post whose flag observable is null, yields the shared null-state
 * observable, so downstream code receives an observable rather than null.
 */
package app.list.actions2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ReviewPost;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GranularFlag extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, ReviewPost, Observable<? extends Boolean>> {
        public GranularFlag() {
            super(2);
        }

        public final Observable<Boolean> invoke(
                WorkContext $this$then, ReviewPost rp) {
            Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
            // The raw casts below let the untyped null state take the place of a Boolean
            // observable.
            Observable<Boolean> graturbs = rp != null ? rp.isGranular() : null;
            return graturbs == null
                    ? (Observable) ConstantValueState.NULL_STATE
                    : graturbs;
        }
    }
