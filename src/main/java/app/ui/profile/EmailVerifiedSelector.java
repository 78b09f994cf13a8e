/*
 * Stateless function that maps a user snapshot to the stream saying whether that user's email is
 * verified, queried with the snapshot's user. VerifiedEmailView flatMaps its user state through
 * this shared instance.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EmailVerifiedSelector extends Lambda<Observable<Boolean>> implements Function2<WorkContext, TaggedData<User>, Observable<Boolean>> {
	public static final EmailVerifiedSelector instance = new EmailVerifiedSelector();

	public EmailVerifiedSelector() {
		super(2);
	}

	@Override
	public Observable<Boolean> invoke(WorkContext wc, TaggedData<User> d) {
		return d.data.isEmailVerified(d.user);
	}
}
