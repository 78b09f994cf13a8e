/*
 * Resolves the header image for a Person by asking the registry's property model for the progress
 * badge of the captured user. A null person, or a null image observable, falls back to
 * ConstantValueState.NULL_STATE.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.base2.BaseApplication.MissingInstanceException;
import app.ui.explore.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonHeaderLambda extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, Person, Observable<? extends Image2>> {

	public final User user;

	public PersonHeaderLambda(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends Image2> invoke(WorkContext $this$then, Person person) {
		Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
		Observable<? extends Image2> image;
		if (person != null) {
			BaseApplication registry = BaseApplication.instance;
			// The registry must be set up before this runs; a null instance throws
			// MissingInstanceException instead of yielding NULL_STATE.
			if (registry == null) {
				throw new MissingInstanceException(BaseApplication.class);
			}
			image = registry.getPropertyModel().getProgressBadge(user, person);
			if (image != null) {
				return image;
			}
		}
		// Shared fallback for a null person and for a null badge result.
		image = ConstantValueState.NULL_STATE;
		return image;
	}

}
