package app.common.android.core.services;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Called with the uid of the active user. The immediate call made while the subscription is being
 * created (the holder is still null then) only records the uid; when a later value names another
 * user, every resumed DesignActivity is recreated, so that its screens are built for the new account.
 */
public final class UserChangedCallback extends Lambda<Unit> implements Function1<Signal<? extends String>, Unit> {
	private final Ref.ObjectRef<?> subscription;
	private String lastUid;

	public UserChangedCallback(Ref.ObjectRef<?> subscription) {
		super(1);
		this.subscription = subscription;
	}

	@Override
	public Unit invoke(Signal<? extends String> signal) {
		if (!(signal instanceof Loaded)) {
			return Unit.INSTANCE;
		}
		String uid = ((Loaded<? extends String>) signal).value;
		String previous = lastUid;
		lastUid = uid;
		if (subscription.element == null || previous == null || previous.equals(uid)) {
			return Unit.INSTANCE;
		}
		DesignApplication application = DesignApplication.instance;
		if (application != null) {
			for (final DesignActivity activity : application.getResumedActivities()) {
				activity.runOnUiThread(activity::recreate);
			}
		}
		return Unit.INSTANCE;
	}
}
