/*
 * Maps a nullable Website to the observable of its URL.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebsiteLink extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Website, Observable<? extends String>> {
    public WebsiteLink() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, Website w) {
        WorkContext $this$then = workContext;
        // Only the receiver is checked; the website may be null.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        // A null website, or a null URL observable, yields the shared NULL_STATE, so the caller
        // always receives an observable and never null.
        if (w != null) {
            Observable url = w.getUrl();
            if (url != null) {
                return url;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
