/*
 * No-argument callbacks that act on the edit-profile view held by a ProfileUpdateHandler, chosen
 * by mode. Mode 0 hides the big result and clears lastError. Mode 1 passes the view's userInfo to
 * onFinish. Even modes 2 to 8 only hide the big result, and odd modes 3 to 9 submit the profile.
 */
package unnamed;

import com.syvorix.android.cloud.screen.editUserInfo.EditProfileView;

import app.editprofile.ProfileUpdateHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditProfileUpdater extends Lambda<Unit> implements Function0<Unit> {

	public final int mode;
	public final Object presenter;

	public EditProfileUpdater(int i, Object presenter) {
		super(0);
		mode = i;
		this.presenter = presenter;
	}

	@Override
	public final Unit invoke() {
		Unit result;
		switch (this.mode) {
			case 0:
				result = Unit.INSTANCE;
				EditProfileView.setBigResultVisibleFor(((ProfileUpdateHandler) presenter).view, false);
				((ProfileUpdateHandler) presenter).view.lastError = null;
				break;
			case 1:
				// The view is read through the presenter at call time, so each call acts on
				// whichever view the handler holds at that moment.
				EditProfileView view = ((ProfileUpdateHandler) presenter).view;

				view.onFinish.invoke(view.userInfo);
				result = Unit.INSTANCE;
				break;
			case 2:
			case 4:
			case 6:
			case 8:
				result = Unit.INSTANCE;
				EditProfileView.setBigResultVisibleFor(((ProfileUpdateHandler) presenter).view, false);
				break;
			case 3:
			case 5:
			case 7:
			case 9:
				EditProfileView.submitProfile(((ProfileUpdateHandler) this.presenter).view);
				result = Unit.INSTANCE;
				break;
			default:
				throw null;
		}

		return result;
	}
}
