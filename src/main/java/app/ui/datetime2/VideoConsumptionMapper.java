/*
 * Looks up the consumption date for a user-tagged value through the application's repository. The
 * input is a nullable TaggedData whose user and data go to getConsumptionDate. A null input or a
 * null result yields NULL_STATE, so the caller always gets an observable.
 */
package app.ui.datetime2;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedVideosOverlay;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.MissingApplicationException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoConsumptionMapper extends Lambda implements Function2 {
	public final ConsumedVideosOverlay overlay;

	public VideoConsumptionMapper(ConsumedVideosOverlay overlay) {
		super(2);
		this.overlay = overlay;
	}

	@Override
	public Object invoke(Object o, Object o1) {
		Intrinsics.checkParameterIsNotNull((WorkContext) o, "$this$then");
		Observable consumed;
		if (o1 != null) {
			TaggedData taggedData = (TaggedData) o1;
			ConsumedVideosOverlay overlay = this.overlay;
			User user = taggedData.user;
			Object it = taggedData.data;
			if (overlay == null) {
				throw null;
			}

			Intrinsics.checkNotNullParameter(it, "it");
			// The repository is reached through the application singleton; when that is not set, a
			// MissingApplicationException is thrown rather than falling back to NULL_STATE.
			BaseApplication application = BaseApplication.instance;
			if (application == null) {
				throw new MissingApplicationException(BaseApplication.class);
			}

			consumed = application.getRepository().getConsumptionDate(user, it);
			if (consumed != null) {
				return consumed;
			}
		}

		ConstantValueState.Companion companion = ConstantValueState.Companion;
		consumed = ConstantValueState.NULL_STATE;
		return consumed;
	}
}
