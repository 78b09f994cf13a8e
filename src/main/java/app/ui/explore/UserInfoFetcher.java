/*
 * For non-null tagged data, asks the application module's property model for a year-value
 * observable for the data's user and data. With null input, or a null result, it returns
 * ConstantValueState.NULL_STATE.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.base2.BaseApplication;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserInfoFetcher extends Lambda<Observable<? extends Integer>> implements Function2<WorkContext, TaggedData<? extends Object>, Observable<? extends Integer>> {

	public UserInfoFetcher(){
		super(2);
	}

	public Observable<Integer> invoke(WorkContext receiver, TaggedData<?> taggedData) {
		Observable b;
		// The receiver is checked for null but not otherwise used.
		Intrinsics.checkParameterIsNotNull(receiver, "$this$then");
		if(taggedData != null) {
			User user = taggedData.user;
			Object data = taggedData.data;
			app.ui.explore.BaseApplication module = app.ui.explore.BaseApplication.instance;
			// The app interface must be set before this runs, or MissingInstanceException is
			// thrown.
			if(module == null) {
				throw new BaseApplication.MissingInstanceException(app.ui.explore.BaseApplication.class);
			}
			// The property model may return null. In that case control falls through to the null
			// state below instead of returning null.
			b = module.getPropertyModel().getYearValue(user, data);
			if(b != null) {
				return b;
			}
		}
		ConstantValueState.Companion companion = ConstantValueState.Companion;
		// The same constant observable covers both null input and a missing year value, so callers
		// get an observable rather than null.
		b = ConstantValueState.NULL_STATE;
		return b;
	}
}
