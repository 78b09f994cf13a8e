/*
 * Keeps the app's single account manager, which reads and changes the stored accounts held in a
 * UserManager2 and tells registered UserListeners about them. Most lookups block on the loaded
 * user set and match accounts by uid. Logging out hides the account, deletes its tagged entities
 * and stored rows, and cancels its re-authentication notification. It can also broadcast the
 * removal, switch to the most recent user if the account was active, and fire onUserRemoved. The
 * constructor must run once before getInstance; a second construction throws.
 */
package app.account;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.syvorix.android.cloud.communication.AddOrUpdateAccountsReceiver;
import com.syvorix.android.cloud.communication.GetAccountsBroadcastReceiver;
import com.syvorix.android.cloud.communication.RemoveAccountBroadcastReceiver;
import com.syvorix.android.femaentities.entities.User;

import app.base.ErrorReporter;
import app.net.crash.CatastrophicExceptionHandler;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.EntityPool;
import app.http.HttpRequest;
import app.listeners.ListenerProxy;
import app.ui.util.TaskRunner;
import app.base2.BaseApplication;
import app.view.main.MainThread;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class AccountManager extends ErrorReporter {
	/**
	 * Set by the constructor; reading the field directly can give null, where getInstance throws
	 * instead.
	 */
	public static AccountManager instance;
	/** The instance; throws NotInitializedException before the constructor has run. */
	public static AccountManager getInstance() {
		if (instance == null) throw new BaseApplication.NotInitializedException(AccountManager.class);
		return instance;
	}


	/**
	 * Holds the constructor-registered cloudSettings listener; logout fans onUserRemoved out to
	 * every registered listener through getInstance().
	 */
	public final ListenerProxy<UserListener> userListeners;

	/**
	 * Commands shown by showAccountMenu; the hide-local-user command is appended on the first menu
	 * display, not at construction.
	 */
	private final CommandList localUserActions = new CommandList();
	/**
	 * Cleared before the hide-local-user action is added, so each instance adds that action only
	 * once.
	 */
	private boolean localActionsPending = true;
	public final UserManager2 data;
	/**
	 * The user state under the names callers use.
	 */
	public final UserManager2 userData, userManager;
	public final AccountSignInConfig cloudSettings;

	public AccountManager(BaseApplication baseApplication, AccountSignInConfig cloudSettings) {
		super(baseApplication);
		this.cloudSettings = cloudSettings;
		this.userListeners = new ListenerProxy<>(UserListener.class);

		// The check runs after the final fields are assigned but before instance is replaced, so a
		// second manager throws and the first stays registered.
		if (instance != null) {
			throw new IllegalStateException("Application interfaces must be single-instance!");
		}

		instance = this;
		this.userListeners.registerListener(cloudSettings.listener);

		data = new UserManager2(baseApplication);
		userData = userManager = data;
	}

	/**
	 * Device headers are applied first, then authentication headers for the stored account whose
	 * uid equals tag; if none matches, null is passed as the account. An interrupted header step
	 * surfaces as IllegalStateException.
	 */
	@Override
	public void reportError(String tag, HttpRequest httpDownloader) {
		Intrinsics.checkNotNullParameter(tag, "tag");
		Intrinsics.checkNotNullParameter(httpDownloader, "httpDownloader");

		try {
			CloudSession.instance.applyDeviceHeaders(httpDownloader);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}

		UserAccount user = null;
		for (UserAccount account : ViewUtils.waitForLoaded(data.getAllUsers())) {
			if (Intrinsics.areEqual(account.uid, tag)) {
				user = account;
				break;
			}
		}

		CloudSession.instance.applyAuthenticationHeaders(httpDownloader, user);
	}


	public final void addLocalUserAction(Observable<Boolean> isVisible, Observable<String> name, Function2<? super Context, ? super UserAccount, Unit> action) {
		Intrinsics.checkNotNullParameter(isVisible, "isVisible");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(action, "action");

		localUserActions.addAction(isVisible, name, action);
	}


	/**
	 * An existing account only gets its token replaced, and the flag then goes to the editor's
	 * save. Otherwise a new account is created with the current date and added, and the add/update
	 * broadcast is sent only when notifyAuthenticator is true.
	 */
	public final UserAccount getOrCreateUser(String uid, String token, boolean notifyAuthenticator) {
		Intrinsics.checkNotNullParameter(uid, "uid");
		Intrinsics.checkNotNullParameter(token, "token");

		UserAccount user = this.updateToken(uid, token, notifyAuthenticator);
		if (user == null) {
			Date now = new Date();
			user = new UserAccount(uid, token, now, null, null);
			data.addUser(user);
			if (notifyAuthenticator) {
				AddOrUpdateAccountsReceiver.sendAddOrUpdateAccounts(this.app, user);
			}

		}
		return user;
	}

	/**
	 * The first user is taken, then replaced by any non-local user when the current pick is local,
	 * has no time, or is older. Example: local L, A at 5, B at 9 gives L, then A, then B. A
	 * non-local user with a null time never replaces a non-local pick that has one. An empty set
	 * throws IllegalStateException.
	 */
	public final void switchToMostRecentUser(boolean localOnly, boolean notify) {
		UserAccount latestUser = null;
		for (UserAccount user  : ViewUtils.waitForLoaded(data.getAllUsers())) {
			if (latestUser == null || !user.isLocal() && (latestUser.lastActiveTime == null || latestUser.isLocal() || user.lastActiveTime != null && user.lastActiveTime.compareTo(latestUser.lastActiveTime) > 0)) {
				latestUser = user;
			}
		}

		if (latestUser == null) {
			throw new IllegalStateException();
		} else {
			UserAccount it = latestUser;
			this.switchToUser(it, localOnly, notify);
		}
	}

	/**
	 * Unlike findUser, a missing uid is an error here rather than null.
	 */
	public final UserAccount getLoggedInUser(String uid) {
		Intrinsics.checkNotNullParameter(uid, "uid");

		for (UserAccount account : ViewUtils.waitForLoaded(data.getAllUsers())) {
			if (Intrinsics.areEqual(account.uid, uid)) {
				return account;
			}
		}

		throw new IllegalArgumentException("User with uid = " + uid + " is not logged in");
	}

	public final boolean isLoggedIn(String userUid) {
		Intrinsics.checkNotNullParameter(userUid, "userUid");
		return findUser(userUid) != null;
	}


	/**
	 * Unlike isLoggedIn this does not block; the value is recomputed from the users set each time
	 * it changes.
	 */
	public final Observable<Boolean> observeLoggedIn(User user) {
		Intrinsics.checkNotNullParameter(user, "user");
		String uid = user.getUid();
		Intrinsics.checkNotNullParameter(uid, "userUid");
		return (Observable<Boolean>) this.data.getAllUsers().mapSafe(new UserSetContainsMatcher(uid));
	}

	/**
	 * Returns false for a null user or an unknown uid. The authenticator broadcast is always
	 * requested.
	 */
	public final boolean logoutUser(UserAccount user, boolean localOnly, boolean notify) {
		return user != null && logoutUid(user.uid, localOnly, notify);
	}

	public final boolean logoutUid(String uid, boolean localOnly, boolean notify) {
		return uid != null && logout(uid, true, localOnly, notify) != null;
	}

	/**
	 * Switches away only when the active user is local and both the local-user prompt and
	 * show-local-user flags are false.
	 */
	public final void logoutActiveUserIfNeeded(boolean localOnly, boolean notify) {
		UserAccount userData = ViewUtils.waitForLoaded(this.data.getActiveUser());
		Intrinsics.checkNotNullExpressionValue(userData, "data.activeUser.waitForLoaded()");
		UserAccount activeUser = userData;
		if (activeUser.isLocal() && !ViewUtils.waitForLoaded(this.data.getShowLocalUserPrompt()).booleanValue() && !((boolean) this.data.getShowLocalUser().getValue())) {
			switchToMostRecentUser(localOnly, notify);
		}
	}

	/**
	 * A null uid returns null without waiting for the user set.
	 */
	public final UserAccount findUser(String uid) {
		if (uid == null) {
			return null;
		} else {
			for (UserAccount user : ViewUtils.waitForLoaded(this.data.getAllUsers())) {
				if (Intrinsics.areEqual(user.uid, uid)) {
					return user;
				}
			}
			return null;
		}
	}

	/**
	 * Returns null and does nothing when the uid is unknown. The local account cannot be logged
	 * out. The active-user check runs after the account is hidden and its data deleted, and
	 * listeners are told last.
	 */
	public final UserAccount logout(String userUid, boolean notifyAuthenticator, boolean localOnly, boolean notify) {
		Intrinsics.checkNotNullParameter(userUid, "userUid");
		UserAccount user = this.findUser(userUid);
		if (user != null) {
			if (user.isLocal()) {
				throw new IllegalArgumentException("Cannot logout local user");
			}

			this.data.hideUser(user);

			EntityPool entityPool = EntityPool.current;
			if (entityPool == null) {
				throw new BaseApplication.NotInitializedException(EntityPool.class);
			}
			entityPool.getDatabase().deleteByTag(userUid);
			UserAccount.UserMapper.instance.deleteAll(CloudDB.get().getWritableDatabase(), user);
			ReauthNotification.cancelNotification(this.app, user.uid);
			if (notifyAuthenticator) {
				RemoveAccountBroadcastReceiver.sendRemoveAccountBroadcast(this.app, user);
			}

			if (Intrinsics.areEqual(user, this.data.getActiveUser().getCurrent())) {
				this.switchToMostRecentUser(localOnly, notify);
			}

			Intrinsics.checkNotNullParameter(user, "userInfo");
			userListeners.getInstance().onUserRemoved(user);
		}

		return user;
	}

	/**
	 * Rejects notify and localOnly both true, then inverts both before passing them on. Example:
	 * (u, false, true) runs UserUpdateTask(data, false, u, true) on the main thread. Off the main
	 * thread, updateActiveUser runs at once with only the inverted localOnly.
	 */
	public final void switchToUser(UserAccount newUser, boolean localOnly, boolean notify) {
		Intrinsics.checkNotNullParameter(newUser, "newUser");
		boolean ui = MainThread.isMainThread();
		Intrinsics.checkNotNullParameter(newUser, "newUser");
		if (notify && localOnly) {
			throw new IllegalStateException();
		} else {
			localOnly ^= true;
			notify ^= true;
			if (ui) {
				MainThread.assertMainThread();
				(new UserUpdateTask(data, notify, newUser, localOnly)).execute(new Void[0]);
			} else {
				data.updateActiveUser(newUser, localOnly);
			}

		}
	}

	/**
	 * The visibility of the hide-local-user action combines the asynchronous show-local-user value
	 * with the prompt value through LocalUserVisibilityPredicate. The method returns whatever
	 * showCommands returns for this account.
	 */
	public final boolean showAccountMenu(Context context, UserAccount userInfo) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(userInfo, "userInfo");

		if (localActionsPending) {
			localActionsPending = false;

			addLocalUserAction(
					FlowKt.combineAttributes(new Observable[]{FlowKt.async(data.getShowLocalUser()),
						data.getShowLocalUserPrompt()}, FlowStrategies.ASYNC, new LocalUserVisibilityPredicate()),
					FlowKt.attributeOfValue(this.app.getString(StringResources.users_common_hide_local_user)), new HideLocalUserAction());
		}

		return localUserActions.showCommands(context, userInfo);
	}

	/**
	 * Returns null and saves nothing when the uid is unknown.
	 */
	public final UserAccount updateToken(String uid, String token, boolean notifyAuthenticator) {
		Intrinsics.checkNotNullParameter(uid, "uid");
		Intrinsics.checkNotNullParameter(token, "token");

		UserAccount user = findUser(uid);

		if (user != null) {
			UserAccount.Editor editor = user.createEditor();
			editor.setToken(token);
			editor.save(this.app, notifyAuthenticator);
		}

		return user;
	}

	/**
	 * Runs on the default task runner. It requests accounts by broadcast and, on API 26+, creates
	 * the high-importance channel whose id ReauthNotification builds its notifications on.
	 */
	@Override
	public void onCreate2() {
		TaskRunner.runOnDefault(() -> {
			GetAccountsBroadcastReceiver.sendGetAccountsBroadcast(this.app);

			// Create notification channel on API >= 26
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationManager notificationManager = (NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE);
				if (notificationManager != null) {
					NotificationChannel catastrophicEventsChannel = new NotificationChannel("com.syvorix.android.cloud.CloudApplicationInterface.CATASTROPHIC_EVENTS_NOTIFICATION_CHANNEL_ID",
							this.app.getString(StringResources.users_notification_channel_catastrophic_name),
							NotificationManager.IMPORTANCE_HIGH);
					catastrophicEventsChannel.setDescription(this.app.getString(StringResources.users_notification_channel_catastrophic_description));
					catastrophicEventsChannel.enableLights(true);
					catastrophicEventsChannel.enableVibration(true);

					notificationManager.createNotificationChannel(catastrophicEventsChannel);
				}
			}
		});
	}

	/**
	 * Walks the cause chain until a CatastrophicExceptionHandler is found; a chain without one is
	 * dropped silently. Example: a RuntimeException wrapping such a handler reaches the handler on
	 * the second call.
	 */
	@Override
	public void handleException(Throwable e, boolean showException, boolean restart) {
		Intrinsics.checkNotNullParameter(e, "e");

		if (e instanceof CatastrophicExceptionHandler) {
			((CatastrophicExceptionHandler) e).handleCatastrophicException(this.app, showException, restart);
		} else if (e.getCause() != null) {
			Throwable cause = e.getCause();
			Intrinsics.checkNotNull(cause);
			this.handleException(cause, showException, restart);
		}
	}


	/**
	 * Ignores both arguments. A local active user is first swapped for the most recent one with
	 * localOnly true and notify false, the only pairing switchToUser accepts besides both false;
	 * then show-local-user is set false.
	 */
	final class HideLocalUserAction extends Lambda<Unit> implements Function2<Context, UserAccount, Unit> {
		public HideLocalUserAction() {
			super(2);
		}

		@Override
		public Unit invoke(Context $noName_0, UserAccount $noName_1) {
			Intrinsics.checkNotNullParameter($noName_0, "<anonymous parameter 0>");
			Intrinsics.checkNotNullParameter($noName_1, "<anonymous parameter 1>");

			UserAccount activeUser = ViewUtils.waitForLoaded(data.getActiveUser());
			Intrinsics.checkNotNullExpressionValue(activeUser, "data.activeUser.waitForLoaded()");

			if (activeUser.isLocal()) {
				switchToMostRecentUser(true, false);
			}

			data.getShowLocalUser().getUnsafeMutable().setValue(false);

			return Unit.INSTANCE;
		}
	}
}
