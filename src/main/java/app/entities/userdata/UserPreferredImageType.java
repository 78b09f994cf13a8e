/*
 * Gives the image type that the held user chose for a preferred image, as an observable, through
 * the image's per-user lookup.
 */
package app.entities.userdata;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserPreferredImage;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserPreferredImageType extends Lambda<Observable<? extends ImageType>> implements Function1<UserPreferredImage, Observable<? extends ImageType>> {
	final public User user;

	public UserPreferredImageType(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public Observable<? extends ImageType> invoke(UserPreferredImage upi) {
		return upi.imageType(user);
	}
}
