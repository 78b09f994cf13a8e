/*
 * Two-argument selector from a website to the observable of its URL that always yields an
 * observable, since a missing website or URL becomes the constant null state. Unlike the other
 * selectors here it has no shared instance, so callers construct their own.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebsiteUrlSelector extends Lambda<Observable<? extends String>> implements
        Function2<WorkContext, Website, Observable<? extends String>> {
    public WebsiteUrlSelector() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends String> invoke(WorkContext $this$then, Website website) {
        Observable<? extends String> url;
        // Only the receiver is checked; the website may be null and is handled below.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        // Without a website or a URL, falls back to the constant null state
        if (website == null || (url = website.getUrl()) == null) {
            ConstantValueState.Companion companion = ConstantValueState.companion4;
            return ConstantValueState.NULL_STATE;
        }
        return url;
    }
}
