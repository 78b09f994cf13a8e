package app.list.actions;

import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Yields an observable label for a list: a default-type label for user lists, and a constant null
 * for anything else.
 */
public final class DefaultListLabelFunction extends Lambda<Observable<? extends String>> implements Function2<WorkContext, List, Observable<? extends String>> {
	public final User user;
	public final boolean addMode;

	public DefaultListLabelFunction(User user, boolean addMode) {
		super(2);
		this.user = user;
		this.addMode = addMode;
	}

	@Override
	public Observable invoke(WorkContext $receiver, List list) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(list, "list");
		Observable result;
		if (list instanceof UserList) {
			// The label follows changes in the list's default type for this user. The add or
			// remove mode is read from this object.
			result = ((UserList) list).defaultListTypeForService(this.user).mapTo(new ArchiveActionLabelFunction(this));
		} else {
			result = ConstantValueState.NULL_STATE;
		}

		return result;
	}
}
