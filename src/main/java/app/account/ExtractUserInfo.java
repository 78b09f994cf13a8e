package app.account;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the active BasicUserInfo to its user field. It backs activeUserInfo.
 */
public final class ExtractUserInfo extends Lambda<User> implements Function2<WorkContext, BasicUserInfo, User> {
	public static final ExtractUserInfo INSTANCE = new ExtractUserInfo();

	public ExtractUserInfo() {
		super(2);
	}

	@Override
	public User invoke(WorkContext $this$async, BasicUserInfo it) {
		return it.user;
	}
}
