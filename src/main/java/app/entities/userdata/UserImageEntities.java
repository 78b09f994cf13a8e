/*
 * Gives, for the user held here, the set of entities a preferred image applies to, as an
 * observable.
 */
package app.entities.userdata;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserPreferredImage;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ReceiverSetLambda;

public final class UserImageEntities extends Lambda<Observable<? extends Set<? extends Object>>> implements Function1<UserPreferredImage, Observable<? extends Set<? extends Object>>> {
	final public User user;

	public UserImageEntities(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public Observable<? extends Set<? extends Object>> invoke(UserPreferredImage upi) {
		// The entity observable for this user is flat-mapped with ReceiverSetLambda.SECOND, giving
		// the observable of a set that this function type returns.
		return upi.entity(user).flatMap(ReceiverSetLambda.SECOND);
	}
}
