/*
 * Maps a nullable Website to the observable of its URL, with the same logic as WebsiteLink.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebsiteUrl extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Website, Observable<? extends String>> {
    public WebsiteUrl() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, Website it) {
        WorkContext $this$then = workContext;
        // Only the receiver is checked; the website may be null.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        // A null website, or a null URL observable, falls back to the shared NULL_STATE, so the
        // result is never null.
        if (it != null) {
            Observable url = it.getUrl();
            if (url != null) {
                return url;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
