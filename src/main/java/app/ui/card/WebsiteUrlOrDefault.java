/*
 * Turns a possibly null website into an observable of its URL text, with a constant null state as
 * fallback. ProductionCompanyView uses the result for its website button's text, click listener
 * and visibility.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebsiteUrlOrDefault extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Website, Observable<? extends String>> {
	
	public WebsiteUrlOrDefault() {
		super(2);
	}
	
	@Override
	public Observable<? extends String> invoke(WorkContext workContext, Website website) {
		Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
		Observable url;
		// A null website and a website whose URL observable is null both end in NULL_STATE, which
		// leaves the website button hidden.
		if (website != null) {
			url = website.getUrl();
			if (url != null) {
				return url;
			}
		}
		ConstantValueState.Companion companion = ConstantValueState.Companion;
		url = ConstantValueState.NULL_STATE;
		return url;
	}
}
