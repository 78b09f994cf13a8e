package app.account;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the active UserAccount to its user field. It backs activeUserInfo.
 */
public final class ExtractUserInfo extends Lambda<User> implements Function2<WorkContext, UserAccount, User> {
	public static final ExtractUserInfo INSTANCE = new ExtractUserInfo();

	public ExtractUserInfo() {
		super(2);
	}

	@Override
	public User invoke(WorkContext $this$async, UserAccount it) {
		return it.user;
	}
}
