package app.sync

import android.content.Context
import android.content.SharedPreferences
import fema.response.exception.ApiException
import app.account.AccountManager
import app.base2.BaseApplication
import app.core.EventDatabase
import app.dataflow.FieldOpsKt
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import app.util.CommonHelpers
import app.entity.EntityPool
import app.entity.EntityResolver
import app.entity.FakeUidRegistry
import app.json.JsonParser
import app.json.JsonReader
import app.json.ThrowingInputStream
import app.net.request.SyncRequest
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant
import java.util.Date

/**
 * Runs one sync at a time and exposes the syncing state along with the last stored result for each
 * user.
 */
internal object SyncManager {
	/** The manager itself, for Java callers that read SyncManager.instance. */
	@JvmField
	val instance: SyncManager = this
	
	private val lock = Any()
	
	val syncingState: MutableField<SyncingState> = MutableState(SyncingState(false, null))
	@JvmField
	val syncResults: MutableField<Map<User, UserSyncResults.SyncRecord>> = MutableState(loadSyncResults())
	
	fun getSyncResults(): MutableField<Map<User, UserSyncResults.SyncRecord>> = syncResults
	
	val combinedState = FieldOpsKt.zip(syncingState, syncResults)
	
	fun syncUsers(users: Set<User>): UserSyncResults {
		val results: UserSyncResults
		try {
			// The lock is held for the whole run, so concurrent callers wait instead of
			// interleaving.
			synchronized(lock) {
				//Start sync by setting isSyncing and user to sync to null
				syncingState.setValue(SyncingState(true, null))
				results = UserSyncResults(null)
				
				//Open an editor to save sync results in
				val editor = BaseApplication.getInstance().getSharedPreferences("lib::everyfad::syncResults", Context.MODE_PRIVATE).edit()
				
				//Sync each user
				for (user in users) {
					// If syncUser throws, the remaining users are skipped and entity resolution
					// does not run. The finally block still clears the syncing state.
					val r = syncUser(user, editor)
					results.userResults[user] = r
					if (r.success)
						results.knownUsers -= user
					else
						results.knownUsers += user
				}
				
				//After all data have been synced, resolve all entities returned by the apis
				val unmodifiableResults = results.unmodifiableResults.values
				val successfulOutcomes = unmodifiableResults.filterIsInstance<UserSyncResults.SyncOutcome.SuccessOutcome>()
				for (outcome in successfulOutcomes) {
					EntityResolver(outcome.user.tag, true).resolveEntities(outcome.entities)
				}
			}
		} finally {
			//Stop isSyncing status
			syncingState.setValue(SyncingState(false, null))
		}
		return results
	}
	
	private fun syncUser(user: User, editor: SharedPreferences.Editor): UserSyncResults.SyncOutcome {
		//Set currently syncing user
		syncingState.setValue(SyncingState(true, user))
		
		var outcome: UserSyncResults.SyncOutcome? = null
		var possibleException: Throwable? = null
		var successful = true
		try {
			//Events are sent in batches of at most 20; one more is read to know whether others remain
			var events = EventDatabase.getEvents(null, 21, user)
			// Because this is a do-while, a request is made even when no events are stored.
			do {
				// Only the final batch, where at most 20 events were read, asks for syncTypes.
				outcome = downloadEntities(user, events.subList(0, events.size.coerceAtMost(20)), events.size <= 20)
				events = EventDatabase.getEvents(null, 21, user)
			} while (outcome!!.success && events.isNotEmpty())
		} catch (t: Throwable) {
			successful = false
			possibleException = t
		}
		
		if (successful) {
			// This clears the syncing state after each user; the next syncUser sets it again.
			syncingState.setValue(SyncingState(false))
			
			//Save sync results to shared prefs
			editor.putString(user.uid, outcome!!.toExtras())
			// apply updates the in-memory prefs at once, so loadSyncResults sees this entry.
			editor.apply()
			
			syncResults.setValue(loadSyncResults())
			
			return outcome!!
		} else {
			syncingState.setValue(SyncingState(false))
			
			// outcome is non-null only if at least one batch finished before the throw.
			if (outcome != null) {
				//Save any partial sync results to shared prefs
				editor.putString(user.uid, outcome!!.toExtras())
				editor.apply()
				
				syncResults.setValue(loadSyncResults())
			}
			
			throw possibleException!!
		}
	}
	
	private fun downloadEntities(
		user: User,
		events: List<EventDatabase.EventRow<*>>,
		reportLocalProgress: Boolean
	): UserSyncResults.SyncOutcome {
		//Try to find the corresponding account
		val accountManager = AccountManager.instance ?: throw BaseApplication.NotInitializedException(AccountManager::class.java)
		val account = accountManager.findUser(user.uid)
		if (account == null) {
			// A missing account gives a failed outcome and leaves the events stored.
			return UserSyncResults.SyncOutcome.FailedOutcome(user, IllegalArgumentException("User is not logged in anymore"), Instant.now())
		}
		
		//Convert the stored events into the ones sent to the server
		val outboundEvents = ArrayList<SyncEvent<*>>(events.size)
		for (event in events) {
			// Events without a converter are not sent, but they are still deleted after a
			// successful request.
			(SyncApplication.instance.eventBuildersById[event.eventTypeId] as EventBuilder<Any?>?)?.createEvent(event as EventDatabase.EventRow<Any?>)?.let { outboundEvents.add(it) }
		}
		
		return try {
			//Make the request. InterruptedException and ApiException become failed outcomes, other exceptions are thrown
			val syncResponse = SyncRequest(account, outboundEvents, if (reportLocalProgress) SyncApplication.instance.syncTypes else emptySet()).fetch() as SyncRequest.SyncResponse
			
			// This call comes before deleteRows, so if it throws, the events stay stored for the
			// next sync.
			syncResponse.getResponse()
			
			//No exception has been thrown, delete synced events
			EventDatabase.deleteRows(events)
			
			//Apply resolved fake uids
			FakeUidRegistry.applyResolvedFakeUids(syncResponse.resolvedFakeUids!!)
			
			//Build the outcome with the returned entities
			val entities = syncResponse.entities!!
			
			UserSyncResults.SyncOutcome.SuccessOutcome(user, entities, Instant.ofEpochMilli(syncResponse.getResponse().startDownloadDate.time))
		} catch (e: InterruptedException) {
			UserSyncResults.SyncOutcome.FailedOutcome(user, e, Instant.now())
		} catch (e: ApiException) {
			val entityPool = EntityPool.current ?: throw BaseApplication.NotInitializedException(EntityPool::class.java)
			entityPool.apiFactory.onError(e, false, true)
			
			// With no error response, the current time stands in as the date.
			val responseDate = if (!e.hasError()) {
				Date()
			} else {
				e.getResponse().startDownloadDate
			}
			
			UserSyncResults.SyncOutcome.FailedOutcome(user, e, Instant.ofEpochMilli(responseDate.time))
		}
	}
	
	fun loadSyncResults(): Map<User, UserSyncResults.SyncRecord> {
		val results = hashMapOf<User, UserSyncResults.SyncRecord>()
		val prefs = BaseApplication.getInstance().getSharedPreferences("lib::everyfad::syncResults", Context.MODE_PRIVATE)
		
		// Each value is a JSON string written by syncUser. The keys are ignored and user_uid is
		// read from the JSON.
		for (extra in prefs.all.values) {
			val json = JsonParser(JsonReader(ThrowingInputStream.INSTANCE, (extra as String).toByteArray(), true), null).readObject()
			val success = json.getBoolean("is_successful")
			val errorMessage = json.getStringOrNull("message")
			val downloadDate = Instant.ofEpochMilli(json.getLong("download_date"))
			val rec = UserSyncResults.SyncRecord(
					User.getInstance(json.getString("user_uid")),
					success,
					downloadDate,
					errorMessage
			)
			results[rec.user] = rec
		}
		return results
	}
	
	/**
	 * isSyncing with a null user means the run has started but no user is being synced.
	 */
	data class SyncingState(
			val isSyncing: Boolean,
			val currentlySyncingUser: User? = null //The user being synced, if any
	)
}
