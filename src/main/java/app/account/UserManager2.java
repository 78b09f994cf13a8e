package app.account;

import com.syvorix.android.femaentities.entities.User;

import app.view.main.MainThread;
import app.ui.util.SpannableFormatter;
import app.base2.BaseApplication;
import app.util.ViewUtils;
import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.view.binding.FlowOpsKt;
import app.prefs.FlowProvider;
import app.dataflow.MutableField;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ObserverRegistry;
import f.a.c.observer.LifecycleRegistry;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import f.a.c.o.state.MutableStateValue;
import data.result.transform.AnyMatchFilter;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Date;
import java.util.Set;

/**
 * Holds the reactive user state. The derived flows below recompute whenever their inputs emit.
 */
public final class UserManager2 extends LifecycleRegistry {
	public final BaseApplication baseApplication;
	public final MutableObservable<Set<UserAccount>> allUsers;
	public final MutableField<String> activeUserId;
	public final Retryable<UserAccount> activeUser;
	public final Field2<UserAccount> activeUserValue;
	public final Retryable<User> activeUserInfo;
	public final FlowProvider<Boolean> showLocalUser;
	public final WritableField<Boolean> localUserHasData;
	public final Observable<Boolean> hasLocalUser;
	public final Field2<Boolean> hasLocalUserState;
	public final Retryable<Boolean> showLocalUserPrompt;
	public final Retryable<Set<UserAccount>> visibleUsers;

	// The names callers give the same state.
	public final MutableObservable<Set<UserAccount>> users, accounts, accountSet, localActionsPending;
	public final Retryable<UserAccount> activeAccount, currentAccount, currentUser;
	public final Retryable<User> user, userObservable, loggedInUser;
	public final FlowProvider<Boolean> keepLocalAccount;
	public final Field2<Boolean> hasRegularAccount;

	public UserManager2(BaseApplication baseApplication) {
		super();
		this.baseApplication = baseApplication;
		this.allUsers = new MutableStateValue<>(FlowKt.createTask(false, null, LoadUsersFromDb.INSTANCE, 3, null));
		this.activeUserId = LastActiveUserPrefs.lastActiveUserPref;
		// The active user is recomputed whenever the user set or the stored active id changes.
		// SelectActiveUser decides the fallback when the id matches nobody.
		this.activeUser = FlowKt.combineAttributes(new Observable[]{allUsers, FlowKt.async(activeUserId)}, FlowStrategies.ASYNC, new SelectActiveUser());
		// The active user as a plain field of its current value.
		this.activeUserValue = activeUser.toFlow();
		this.activeUserInfo = activeUser.mapTo(ExtractUserInfo.INSTANCE);
		this.showLocalUser = ViewUtils.booleanPreference(ViewUtils.preferencesOf(this.baseApplication), "com.syvorix.android.cloud.showLocalUser", false);
		this.localUserHasData = new ObservableField<>(false);
		// hasLocalUser is true when at least one user is not local, per IsRealUserFilter. Until it
		// loads, hasLocalUserState reads false.
		this.hasLocalUser = allUsers.mapWithStrategy(FlowStrategies.DEFAULT, new AnyMatchFilter(IsRealUserFilter.INSTANCE));
		this.hasLocalUserState = FlowOpsKt.valueOr(hasLocalUser, false);
		this.showLocalUserPrompt = FlowKt.combineAttributes(new Observable[]{hasLocalUser, FlowKt.async(localUserHasData)}, FlowStrategies.ASYNC, new LocalUserPromptCombiner());
		// The order of inputs must match the indexes read by VisibleUsersCombiner: users,
		// showLocalUser, prompt flag, active user.
		this.visibleUsers = FlowKt.combineAttributes(new Observable[]{allUsers, FlowKt.async(showLocalUser), showLocalUserPrompt, activeUser}, FlowStrategies.ASYNC, new VisibleUsersCombiner());
		this.users = this.accounts = this.accountSet = this.localActionsPending = allUsers;
		this.activeAccount = this.currentAccount = this.currentUser = activeUser;
		this.user = this.userObservable = this.loggedInUser = activeUserInfo;
		this.keepLocalAccount = showLocalUser;
		this.hasRegularAccount = hasLocalUserState;

		ObserverRegistry scope = withExecutor(DataFlowScheduler.executor);

		// If active user is changed (either manually or confirmed as present) we need to associate last active time to it.
		// We also need to notify the cloud-settings of the user's selection.
		FlowKt.listenDefault(scope, activeUser, new Function1<Signal<? extends UserAccount>, Unit>() {
			@Override
			public Unit invoke(Signal<? extends UserAccount> u) {
				// Only Loaded signals are acted on. Every such emission rewrites lastActiveTime,
				// including recomputations that keep the same user.
				if(u instanceof Loaded) {
					UserAccount user = (UserAccount) ((Loaded<?>) u).value;

					// Save this
					UserAccount.Editor editor = user.createEditor();
					editor.pendingLastActiveTime = new Date();
					editor.lastActiveChanged = true;
					editor.save(baseApplication, true);

					// Now notify the cloud-settings
					AccountManager sm = AccountManager.instance;
					// AccountManager must be initialized before the active user loads, or this
					// throws.
					if(sm == null) {
						throw new BaseApplication.NotInitializedException(AccountManager.class);
					}
					UserSelectionListener list = sm.cloudSettings.userSource;
					if(list != null) {
						list.onUserSelected((UserAccount) ((Loaded<?>) u).value);
					}
				}
				return Unit.INSTANCE;
			}
		});

		// After every load from db, migrate the data of every local user
		FlowKt.listenDefault(scope, allUsers, MigrateLocalUserData.INSTANCE);
	}

	/**
	 * Method which actually changes the selected user
	 *
	 * @param user    The new user who is being selected
	 * @param refresh Whether a change of the active user should be notified with a Snackbar
	 */
	public final void updateActiveUser(final UserAccount user, boolean refresh) {
		// The new id is always written at the end. The early returns below also write it, but skip
		// the Snackbar.
		final String currId = activeUserId.getValue();
		final boolean userChanged = currId == null ? user.uid != null : !currId.equals(user.uid);

		// Only if the user has been changed show a nice Snackbar
		if(userChanged && refresh) {
			CharSequence msg;
			if(user.isLocal()) {
				msg = BaseApplication.get().getString(StringResources.users_new_active_user_notification_local_account_now_active);
			} else {
				// Load the name
				Signal<? extends String> f;
				try {
					// Waits up to 1000 ms for the display name. UserUpdateTask calls this from
					// doInBackground.
					f = user.displayName().getBlockingFor(1000L);
				} catch(InterruptedException e) {
					// If the wait is interrupted or the name has not loaded, the user still
					// switches, without a message.
					activeUserId.setValue(user.uid);
					return;
				}
				if(f instanceof Loaded) {
					msg = SpannableFormatter.formatHtml(
						StringResources.users_new_active_user_notification_new_active_user_is_x,
						SpannableFormatter.BOLD_FORMATTER, ((Loaded<String>) f).value);
				} else {
					activeUserId.setValue(user.uid);
					return;
				}
			}

			// The Snackbar is shown on the main thread, while the id is set on the current thread.
			MainThread.postOrRun(false, new ShowMessageSnackbar(msg));
		}

		activeUserId.setValue(user.uid);
	}

	public final MutableObservable<Set<UserAccount>> getAllUsers() {
		return allUsers;
	}

	public final Retryable<UserAccount> getActiveUser() {
		return activeUser;
	}

	public final FlowProvider<Boolean> getShowLocalUser() {
		return showLocalUser;
	}

	public final Retryable<Boolean> getShowLocalUserPrompt() {
		return showLocalUserPrompt;
	}

	/**
	 * Stores a new account in the accounts database and adds it to the loaded user set.
	 */
	public final void addUser(UserAccount user) {
		UserAccount.UserMapper.instance.insertAll(CloudDB.get().getWritableDatabase(), false, new UserAccount[]{user});
		allUsers.updateWith(new AddUserToSet(user));
	}

	/**
	 * Removes an account from the loaded user set; its database row is deleted by the caller.
	 */
	public final void hideUser(UserAccount user) {
		allUsers.updateWith(new RemoveUserFromSet(user));
	}
}
