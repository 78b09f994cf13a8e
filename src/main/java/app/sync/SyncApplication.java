/*
 * Single-instance application module that owns the registry of event builders and decides which
 * accounts need syncing. It hands each of those users to one shared downloader. At startup it
 * binds the local-user data flag and adds two local-user actions. It then registers itself as a
 * listener on connectivity, the sync-frequency preference, the account list and user lifecycle
 * events, schedules periodic sync and runs a first sync. Later changes come back through onChanged
 * and the user callbacks, which resync, reschedule or drop stored sync results. The static
 * instance field is shared state: construction sets it, and getInstance reads it.
 */
package app.sync;

import app.util.ViewUtils;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.syvorix.android.everyfad.sync.PeriodicSyncer;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.UserAccount;
import app.account.UserEvents;
import app.account.UserListener;
import app.ui.util.TaskRunner;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.monitor.NetworkListener;
import app.core.AppPreferences;
import app.core.EventDatabase;
import app.core.StringResources2;
import app.preferredcolor.set.PreferredColorSet;
import app.consumed.settings.RemoveSourceType;
import app.consumed.settings.SetAudioLocale;
import app.consumed.settings.SetImmersionLevel;
import app.consumed.settings.SetMovieVersion;
import app.consumed.settings.SetPlaceTypeRequest;
import app.consumed.settings.SetProjectionType;
import app.consumed.settings.SetScreenType;
import app.consumed.settings.SetSourceType;
import app.consumed.settings.SetSourceTypeCinema;
import app.consumed.settings.SetSourceTypeDigital;
import app.consumed.settings.SetSourceTypePhysical;
import app.consumed.settings.SetSourceTypePhysicalMedia;
import app.consumed.settings.SetSourceTypeStreaming;
import app.consumed.settings.SetSourceTypeStreamingProvider;
import app.consumed.settings.SetSourceTypeTv;
import app.consumed.settings.SetSubtitlesLocaleRequest;
import app.consumed.settings.SetVideoResolutionRequest;
import app.consumed.setwhen.ConsumedSetWhen;
import app.consumed.setwhen.CreateConsumedOptionsEvent;
import app.consumed.setwhen.RemoveConsumedEvent;
import app.consumed.setwhen.RemoveWhenConsumedEvent;
import app.consumed.video.ConsumedVideoCreateOptions;
import app.consumed.episode.options.ConsumedEpisodeAdd;
import app.consumed.episode.options.CreateEpisodeOptionsRequest;
import app.consumed.episode.options.SetEpisodeOptionsRequest;
import app.consumed.movie.options.AddConsumedMovie;
import app.consumed.movie.options.CreateMovieOptionsRequest;
import app.consumed.movie.options.SetMovieOptionsRequest;
import app.preferredimage.set.PreferredImageSet;
import app.event.list.ListRemove;
import app.event.list.ListRename;
import app.event.list.ListReorderEvent;
import app.event.list.ListSetEntitiesDisplayOptionsEvent;
import app.event.list.ListSetServices;
import app.event.list.SetupDefaultLists;
import app.list.explore.AddExploreBlock;
import app.events.userlist.AddUserListEvent;
import app.events.userlist.items.AddUserListItemEvent;
import app.events.userlist.items.RemoveUserListItemEvent;
import app.events.userlist.items.ReorderUserListItemsEvent;
import app.personalnote.set.PersonalNoteSet;
import app.event.post.DeletePostEvent;
import app.event.post.review.ReviewPostDeleteTextEvent;
import app.event.post.review.ReviewSetEvent;
import app.settings.events.EveryfadSettingsCreate;
import app.settings.events.SetMovieWatchHistoryEntitiesDisplayOptions;
import app.settings.events.ShowDivideAiredSet;
import app.settings.events.ShowSortingTypeSet;
import app.settings.events.ShowSuggestedEnabledSet;
import app.showoptions.events.CreateShowOptionsEvent;
import app.showoptions.events.SetForcedNotificationsEvent;
import app.showoptions.events.SetLastShowOrderingEvent;
import app.showoptions.events.SetLastValsaRexEvent;
import app.event.video.PhysicalVideoSourceEvent;
import app.event.video.StreamingVideoSourceEvent;
import app.valsarex.requests.AddValsaRexRequest;
import app.valsarex.requests.RemoveValsaRexRequest;
import app.valsarex.requests.SetCloseDateRequest;
import app.valsarex.requests.SetDefaultConsumedOptionsRequest;
import app.valsarex.requests.SetLastShowOrderingRequest;
import app.valsarex.requests.SetNameRequest;
import app.valsarex.requests.SetTypeRequest;
import app.dataflow.Field2;
import data.result.transform.FlowKt;
import f.a.c.observer.ChangeListener;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SyncApplication extends ApplicationModule implements ChangeListener<Object>,
		UserListener {

	/**
	 * Each constant carries a string key. In this class only whether the configured set is empty
	 * matters: with an empty set, only users with pending local events are synced.
	 */
	public enum SyncType {
		MOVIESFAD("moviesfad"), SERIESFAD("seriesfad");

		public final String key;

		SyncType(String key) {
			this.key = key;
		}

	}

	/**
	 * Null marker meaning no module has been built yet. The constructor and getInstance both
	 * compare against it.
	 */
	public static final SyncApplication NO_INSTANCE = null;

	/**
	 * Reads the static field once into a local, so the null check and the return see the same
	 * value. It throws MissingApplicationException if no module has been constructed.
	 */
	@NonNull
	public static SyncApplication getInstance() throws BaseApplication.MissingApplicationException {
		SyncApplication localInstance = instance;
		if (localInstance == null)
			throw new BaseApplication.MissingApplicationException(SyncApplication.class);
		return localInstance;
	}

	/**
	 * Set by the constructor. While it is non-null, building another module throws.
	 */
	public static SyncApplication instance = NO_INSTANCE;

	/**
	 * Fixed registry of builders, one per event type. The constructor indexes them by eventTypeId
	 * and rejects any two that share an id.
	 */
	public static final Set<EventBuilder<?>> eventBuilders = kotlin.collections.SetsKt.setOf(new EventBuilder<?>[]{
			new SetSourceType.Factory(),
			new SetSourceTypePhysicalMedia.Factory(),
			new SetSourceTypeStreamingProvider.Factory(),
			new SetPlaceTypeRequest.Factory(),
			new SetMovieVersion.Factory(),
			new RemoveSourceType.Factory(),
			new SetAudioLocale.Factory(),
			new SetImmersionLevel.Factory(),
			new SetProjectionType.Factory(),
			new SetScreenType.Factory(),
			new SetSourceTypeCinema.Factory(),
			new SetSourceTypeDigital.Factory(),
			new SetSourceTypePhysical.Factory(),
			new SetSourceTypeStreaming.Factory(),
			new SetSourceTypeTv.Factory(),
			new SetSubtitlesLocaleRequest.Factory(),
			new SetVideoResolutionRequest.Factory(),
			new ConsumedEpisodeAdd.ConsumedEpisodeAddFactory(),
			new CreateEpisodeOptionsRequest.Factory(),
			new SetEpisodeOptionsRequest.Factory(),
			new AddConsumedMovie.Factory(),
			new CreateMovieOptionsRequest.Factory(),
			new SetMovieOptionsRequest.Factory(),
			new ConsumedVideoCreateOptions.VideoCreateOptionsFactory(),
			new CreateConsumedOptionsEvent.CreateConsumedOptionsFactory(),
			new RemoveConsumedEvent.RemoveConsumedFactory(),
			new RemoveWhenConsumedEvent.RemoveWhenConsumedFactory(),
			new ConsumedSetWhen.SetWhenFactory(),
			new PreferredColorSet.PreferredColorSetParser(),
			new AddValsaRexRequest.AddValsaRexFactory(),
			new RemoveValsaRexRequest.RemoveValsaRexFactory(),
			new SetCloseDateRequest.SetCloseDateFactory(),
			new SetDefaultConsumedOptionsRequest.SetDefaultConsumedOptionsFactory(),
			new SetLastShowOrderingRequest.SetLastShowOrderingFactory(),
			new SetNameRequest.SetNameFactory(),
			new SetTypeRequest.SetTypeFactory(),
			new EveryfadSettingsCreate.Factory(),
			new SetMovieWatchHistoryEntitiesDisplayOptions.Factory(),
			new ShowDivideAiredSet.Factory(),
			new ShowSortingTypeSet.Factory(),
			new ShowSuggestedEnabledSet.Factory(),
			new AddUserListEvent.AddUserListEventFactory(),
			new ListRemove.Factory(),
			new ListRename.Factory(),
			new ListReorderEvent.Factory(),
			new ListSetEntitiesDisplayOptionsEvent.Factory(),
			new ListSetServices.Factory(),
			new SetupDefaultLists.SetupDefaultListsFactory(),
			new AddUserListItemEvent.AddUserListItemEventFactory(),
			new RemoveUserListItemEvent.RemoveUserListItemEventFactory(),
			new ReorderUserListItemsEvent.ReorderUserListItemsEventFactory(),
			new AddExploreBlock.AddExploreBlockFactory(),
			new PersonalNoteSet.PersonalNoteSetParser(),
			new PreferredImageSet.PreferredImageSetParser(),
			new CreateShowOptionsEvent.CreateShowOptionsFactory(),
			new SetForcedNotificationsEvent.SetForcedNotificationsFactory(),
			new SetLastShowOrderingEvent.SetLastShowOrderingFactory(),
			new SetLastValsaRexEvent.SetLastValsaRexFactory(),
			new DeletePostEvent.Factory(),
			new ReviewSetEvent.Factory(),
			new ReviewPostDeleteTextEvent.Factory(),
			new PhysicalVideoSourceEvent.Factory(),
			new StreamingVideoSourceEvent.Factory()
	});

	public final Set<SyncType> syncTypes;
	/**
	 * Lazily wraps the supplier below, so the supplier runs at most once, on the first
	 * getLocalUserHasData call.
	 */
	public final Lazy<Field2<Boolean>> localUserHasData;
	public final Function0<Field2<Boolean>> localUserHasDataSupplier;
	public final Function1<UserAccount, Unit> transferLocalDataToUser;
	public final Function0<Unit> deleteLocalData;
	/**
	 * Every sync request, manual or automatic, goes through this single downloader.
	 */
	public final SyncDownloader userSyncer = new SyncDownloader();
	/**
	 * Lookup from event type id to the builder that handles it, filled once in the constructor.
	 */
	public final Map<String, EventBuilder<?>> eventBuildersById;

	public SyncApplication(BaseApplication baseApplication, Set<? extends SyncType> syncTypes, @NonNull Function0<? extends Field2<Boolean>> localUserHasDataSupplier, @NonNull Function1<? super UserAccount, Unit> transferLocalDataToUser, @NonNull Function0<Unit> deleteLocalData) {
		super(baseApplication);
		this.syncTypes = (Set<SyncType>) syncTypes;
		this.localUserHasDataSupplier = (Function0<Field2<Boolean>>) localUserHasDataSupplier;
		this.transferLocalDataToUser = (Function1<UserAccount, Unit>) transferLocalDataToUser;
		this.deleteLocalData = deleteLocalData;
		this.localUserHasData = kotlin.LazyKt.lazy(() -> this.localUserHasDataSupplier.invoke());

		// The check runs after the fields are assigned but before instance is set. A second module
		// therefore throws and leaves the first one registered.
		if (instance != NO_INSTANCE)
			throw new IllegalStateException("Application interfaces must be single-instance!");

		instance = this;
		//Index event builders by the event type id they handle
		eventBuildersById = new HashMap<>(eventBuilders.size());
		// Map.put returns the previous mapping, so a non-null result means an id is already taken.
		// For example, with two builders for id "x", the first put returns null and the second
		// returns the first builder and throws.
		for (EventBuilder<?> eventBuilder : eventBuilders) {
			if (eventBuildersById.put(eventBuilder.eventTypeId, eventBuilder) != null)
				throw new IllegalArgumentException("Two EventBuilder handle the event " + eventBuilder.eventTypeId);
		}
	}

	/**
	 * Forgets a removed account's sync history. The user's uid entry is removed from the
	 * sync-results preferences, then the results are reloaded into the observable so its observers
	 * get the updated map.
	 */
	@Override
	public void onUserRemoved(@NonNull UserAccount basicUserInfo) {
		//noinspection ConstantConditions
		if (basicUserInfo == null)
			throw new NullPointerException("basicUserInfo");

		SyncManager syncManager = SyncManager.INSTANCE;
		User user = basicUserInfo.user;
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences.Editor editor = BaseApplication.get().getSharedPreferences("lib::everyfad::syncResults", 0).edit();
		editor.remove(user.getUid());
		editor.apply();
		SyncManager.syncResults.setValue(syncManager.loadSyncResults());
	}

	/**
	 * Returns the non-fake accounts that are stale or have unsent events. Example with a 60-minute
	 * frequency at 12:00: the cutoff is 11:00. A successful download at 10:30 is stale and syncs,
	 * while one at 11:30 does not, unless local events are waiting.
	 */
	@NonNull
	public final Set<User> findUsersToSync() {
		//Find all users that need sync
		int syncFrequency = ((Number) AppPreferences.syncFrequencyPref.getValue()).intValue();
		// Keyed by User; an account with no entry has never been synced.
		final Map<User, UserSyncResults.SyncRecord> syncResults = SyncManager.INSTANCE.loadSyncResults();
		boolean syncTypesPresent = !syncTypes.isEmpty();
		org.threeten.bp.Instant outdatedTime = org.threeten.bp.Instant.now().minus(syncFrequency, org.threeten.bp.temporal.ChronoUnit.MINUTES);
		HashSet<User> filteredUsers = new HashSet<>();
		for (Object account : ViewUtils.currentValue(AccountManager.getInstance()
		                                                  .userData
		                                                  .accounts)) {
			UserAccount userAccount = (UserAccount) account;
			User user = userAccount.user;
			// Fake users are skipped before anything else, so even pending local events never make
			// them sync.
			if (user.isFake())
				//Don't sync fake users
				continue;

			UserSyncResults.SyncRecord record = syncResults.get(user);
			// A sync is due only when syncTypes is non-empty and the record is missing, failed, or
			// older than the cutoff. A failed record always counts as due, whatever its date.
			boolean syncNeeded = syncTypesPresent && (record == null || !record.success || record.downloadDate.isBefore(outdatedTime));
			//Also sync if there are local events waiting to be sent
			boolean localEventsAwaiting = EventDatabase.INSTANCE
			                                           .getEvents(0, 1, user)
			                                           .size() > 0;
			// Pending local events force a sync even when syncTypes is empty or the record is
			// fresh.
			if (syncNeeded || localEventsAwaiting)
				filteredUsers.add(user);
		}
		// Backed by a HashSet, so each user appears once.
		return filteredUsers;
	}

	/**
	 * Every request made here is marked as not manual.
	 */
	public final void syncAllUsers() {
		//Find all users that need to sync
		Set<User> usersToSync = findUsersToSync();
		//Sync them
		for (User userToSync : usersToSync)
			syncUser(userToSync, false);
	}

	/**
	 * Frequency changes only reschedule the periodic work and do not sync. A connectivity change
	 * syncs only when the new value is TRUE, so a disconnect is ignored. Any other source, such as
	 * the account list, syncs all users.
	 */
	@Override
	public void onChanged(@NonNull Field2<?> source, @NonNull Object newData) {
		//Network connect/disconnect / Change in sync preference. Recompute the set of items needing sync
		if (source.equals(AppPreferences.syncFrequencyPref))
			//Reschedule sync
			PeriodicSyncer.schedule(app, androidx.work.ExistingPeriodicWorkPolicy.REPLACE);
		else if (!source.equals(NetworkListener.getInstance()
		                                                    .connected) || Boolean.TRUE.equals(newData))
			//Do the syncing
			syncAllUsers();
	}

	//===LIFECYCLE===

	@Override
	public void onUserAdded(@NonNull UserAccount userAccount) {
		// Handling is delegated to UserEvents, which receives this module as context.
		UserEvents.onUserAdded(this, userAccount);
	}

	@Override
	public void onUserUpdated(UserAccount userAccount) {
		// Delegated the same way as onUserAdded.
		UserEvents.onUserUpdated(this, userAccount);
	}


	//Register actions, listeners and the periodic sync
	@Override
	public void onCreate2() {
		// All startup work runs as one task on the default runner. Listeners are registered before
		// the first sync, so changes during that sync still reach onChanged.
		TaskRunner.runOnDefault(() -> {
			//Let the account manager know whether the local user has data
			AccountManager.getInstance()
			              .userData
			              .localUserHasData
			              .bindTo(getLocalUserHasData());

			AccountManager.getInstance()
			              .logoutActiveUserIfNeeded(false, true);

			//Actions
			AccountManager.getInstance()
			              .addLocalUserAction(FlowKt.async(UserTransfer.canTransfer), FlowKt.attributeOfValue(app.getString(StringResources2.everyfad_sync_transfer_action_long)), SyncActionCallback.transferAction);
			AccountManager.getInstance()
			              .addLocalUserAction(FlowKt.async(getLocalUserHasData()), FlowKt.attributeOfValue(app.getString(StringResources2.everyfad_sync_delete_local_data_action)), SyncActionCallback.deleteAction);

			//Listen for connectivity, sync frequency and account changes
			NetworkListener.getInstance()
			                            .connected
			                            .getListeners()
			                            .addListener(this);
			// Frequency changes reach onChanged, which reschedules the periodic work.
			AppPreferences.syncFrequencyPref
			              .getListeners()
			              .addListener(this);
			// Account list changes fall into onChanged's final branch and trigger a sync of all
			// users.
			AccountManager.getInstance()
			              .userData
			              .accounts.asFlow()
			                .getListeners()
			                .addListener(this);
			// Routes account additions, updates and removals to this module's UserListener
			// methods.
			AccountManager.getInstance()
			              .userListeners
			              .addListener(this);

			//Make the syncer trying to do its job every now and then
			PeriodicSyncer.schedule(app, androidx.work.ExistingPeriodicWorkPolicy.KEEP);

			//Start a first sync
			syncAllUsers();
		});
	}

	/**
	 * The first call runs the supplier; later calls return the same field.
	 */
	public final Field2<Boolean> getLocalUserHasData() {
		return localUserHasData.getValue();
	}

	/**
	 * Rejects a null user, then passes the manual flag on to the downloader unchanged.
	 */
	public final void syncUser(@NonNull User user, boolean manualSync) {
		//noinspection ConstantConditions
		if (user == null)
			throw new NullPointerException("user");

		userSyncer.requestSync(user, manualSync);
	}
}
