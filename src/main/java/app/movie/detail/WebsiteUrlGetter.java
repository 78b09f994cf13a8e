/*
 * Maps a website entity to an observable of its URL. It is the second stage of the website chain
 * in combineFields.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WebsiteUrlGetter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Website, Observable<? extends String>> {

    @Override
    public Observable<? extends String> invoke(WorkContext workContext, Website website) {
        // Handles null at both levels. A null website, or a website whose getUrl() returns null,
        // gives NULL_STATE, so the caller always receives an observable.
        Observable url = website != null ? website.getUrl() : null;
        if (url == null) {
            url = ConstantValueState.NULL_STATE;
        }
        return url;
    }

    public WebsiteUrlGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
