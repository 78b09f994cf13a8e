/*
 * Resolves a website's URL observable. When the website or its URL is null, it substitutes
 * ConstantValueState.NULL_STATE, so the result is not null.
 */
package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Website;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebsiteUrlResolver extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Website, Observable<? extends String>> {

	public WebsiteUrlResolver() {
		super(2);
	}

	@Override public Observable<? extends String> invoke(WorkContext $this$then, Website item) {
		Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
		// A null website and a website without a URL both reach the same NULL_STATE fallback.
		Observable<? extends String> url = item != null ? item.getUrl() : null;
		return url != null ? url : ConstantValueState.NULL_STATE;
	}
}
