package com.syvorix.android.everyfad.push;

import app.util.ViewUtils;
import android.util.Log;

import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.account.AccountManager;
import app.account.IgnoreResult;
import app.account.StatusHandler;
import app.account.UserAccount;
import app.net.user.UserRequest;
import app.base2.BaseApplication;
import app.json.ThrowingInputStream;
import app.core2.EntityConfig;
import app.core.AnalyticsApplication;
import app.sync.SyncApplication;
import app.json.JsonException;
import app.json.JsonObject;
import app.json.JsonParser;
import app.json.JsonReader;
import app.json.JsonUtil;


import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

/**
 * Each handler checks its own data key, so one message can trigger any mix of Trakt, user and sync
 * updates.
 */
public final class PushReceivedService extends FirebaseMessagingService {

	@Override
	public void onNewToken(String token) {
		// A missing application singleton throws here instead of dropping the token.
		final AnalyticsApplication application = AnalyticsApplication.instance;
		if (application == null) {
			throw new BaseApplication.NotInitializedException(AnalyticsApplication.class);
		}
		application.token.setValue(token);
	}

	/**
	 * Called when pushes may have been lost: refreshes every non-local user account and notifies the sync component, if any.
	 */
	@Override
	public void onDeletedMessages() {
		final AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new BaseApplication.NotInitializedException(AccountManager.class);
		}
		// Local accounts are skipped, and request results are ignored.
		for (UserAccount basicUserInfo : ViewUtils.currentValue(accountManager.userData.accounts)) {
			if (!basicUserInfo.isLocal()) {
				new UserRequest(basicUserInfo, basicUserInfo.uid).execute(IgnoreResult.INSTANCE);
			}
		}
		final SyncApplication syncApplication = SyncApplication.instance;
		// The sync component is optional; when it is absent, nothing is posted.
		if (syncApplication != null) {
			syncApplication.userSyncer.requestSyncForAllUsers(false);
		}
	}

	/**
	 * @param remoteMessage {@linkplain RemoteMessage} received
	 *                      Called when a new push is received. This method handles Trakt sync info, user update and sync pushes.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Called first, before any handler looks up User, TraktSyncInfo or other entities.
		EntityConfig.INSTANCE.touchEntityClasses();
		/*
		Update TraktSyncInfo and UserExtAccount isLoginOk local values using the push contained informations (if present)
		 */
		handleTraktSyncInfoUpdatePush(remoteMessage);
		/*
		Refresh the user named in the push (if any)
		 */
		handleUserUpdatePush(remoteMessage);
		/*
		Handle sync pushes
		 */
		handleSyncPush(remoteMessage);
	}

	/**
	 * Refreshes the user account named in the "update_user" push data, if found, using a {@linkplain StatusHandler}
	 */
	private void handleUserUpdatePush(RemoteMessage remoteMessage) {
		/*
		Retrieve the user UID contained in push data (if present)
		 */
		final String eventDataString = remoteMessage.getData().get("update_user");
		if (eventDataString == null) return;
		final JsonObject<?> eventDataJson = new JsonParser(new JsonReader(ThrowingInputStream.INSTANCE, eventDataString.getBytes(StandardCharsets.UTF_8), true), null).readObject();
		final String userUid = eventDataJson.getString("user");

		/*
		Retrieve the user using his uid, if the user is found refresh them
		 */
		final AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new BaseApplication.NotInitializedException(AccountManager.class);
		}
		final UserAccount userAccInfo = accountManager.findUser(userUid);
		// An unknown uid or a local account is never refreshed.
		if (userAccInfo != null && !userAccInfo.isLocal()) {
			new UserRequest(userAccInfo, userUid).execute(StatusHandler.INSTANCE);
		}
	}

	/**
	 * Reads trakt sync push data and updates local {@linkplain TraktSyncInfo} of the interested user, and also user's External Accounts info
	 *
	 * @param remoteMessage {@linkplain RemoteMessage} received
	 */
	private void handleTraktSyncInfoUpdatePush(RemoteMessage remoteMessage) {
		/*
		This is the string with all the Trakt Sync Info related data
		 */
		String traktSyncPushDataString = remoteMessage.getData().get("update_trakt_sync_info");
		if (traktSyncPushDataString != null) {
			/*
			Parse this json string and get a JSONObject representing the data:
			push data looks like:
			{
			user_uid: string,
			user_external_account_aggregation_uid: string,
			login_ok: boolean,
			last_sync: number (optional),
			status: string [java Enum TraktSyncInfo.Status],
			uid: string
			}
			 */
			final JsonObject<?> traktSyncPushData = new JsonParser(new JsonReader(ThrowingInputStream.INSTANCE, traktSyncPushDataString.getBytes(StandardCharsets.UTF_8), true), null).readObject();
			/*
			Parse data from the JSONObject
			 */
			final String syncInfoUid = traktSyncPushData.getString("uid");
			final User user = User.Companion.getInstance(traktSyncPushData.getString("user_uid"));
			final String userExternalAccountAggregationUid = traktSyncPushData.getString("user_external_account_aggregation_uid");
			final boolean loginOk = traktSyncPushData.getBoolean("login_ok");

			// "last_sync" is optional. When it is absent, lastSync is null, and that null is still
			// written to the entity. A non-number value throws, and so does a number that
			// toLongOrNull rejects.
			final Object lastSyncRaw = traktSyncPushData.get("last_sync");
			if (lastSyncRaw != null && !(lastSyncRaw instanceof Number)) {
				throw new JsonException("The item at key \"last_sync\" is not a " + Number.class.getSimpleName() + ", found "
						+ (lastSyncRaw == null ? "null" : (Object) Reflection.getOrCreateKotlinClass(lastSyncRaw.getClass())), null, 2);
			}
			final Number lastSyncNumber = (Number) lastSyncRaw;
			Long lastSyncMillis;
			if (lastSyncNumber != null) {
				final Number lastSyncLong = JsonUtil.toExactLong(lastSyncNumber);
				if (lastSyncLong == null) {
					throw new JsonException("The item at key \"last_sync\" is out of the " + Long.class.getSimpleName() + " range", null, 2);
				}
				lastSyncMillis = lastSyncLong.longValue();
			} else {
				lastSyncMillis = null;
			}
			final org.threeten.bp.Instant lastSync = lastSyncMillis == null ? null : org.threeten.bp.Instant.ofEpochMilli(lastSyncMillis.longValue());

			// valueOf throws IllegalArgumentException for an unknown status name. All parsing
			// happens before the first updateValue, so any bad field leaves every stored value
			// unchanged.
			final TraktSyncInfo.Status status = TraktSyncInfo.Status.valueOf(traktSyncPushData.getString("status"));
			/*
			Retrieve server push date
			 */
			long pushDate = remoteMessage.getSentTime();
			/*
			Get the TraktSyncInfo entity and set the fields
			 */
			final TraktSyncInfo syncInfo = TraktSyncInfo.Companion.getInstance(syncInfoUid);
			UserExternalAccount_Aggregation accountAggregation = UserExternalAccount_Aggregation.Companion.getInstance(userExternalAccountAggregationUid);
			// All four updates share the same pushDate as their value timestamp.
			accountAggregation.syncInfo(user).updateValue(syncInfo, pushDate, true);
			accountAggregation.isLoginOk(user).updateValue(loginOk, pushDate, true);
			syncInfo.lastSync(user).updateValue(lastSync, pushDate, true);
			syncInfo.status(user).updateValue(status, pushDate, true);
		}
	}

	/**
	 * Handles a sync push.
	 * Checks if a value for key "sync" is present: in this case a sync push has been received.
	 * Eventually, it force syncs using {@link SyncApplication#syncUser(User, boolean)}
	 *
	 * @param remoteMessage {@linkplain RemoteMessage} received
	 */
	private void handleSyncPush(RemoteMessage remoteMessage) {
		// Map keys are unique, so the "sync" branch runs at most once per message.
		for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
			final String key = entry.getKey();
			final String value = entry.getValue();
			//Entry with key "sync"
			if ("sync".equals(key)) {
				try {
					/*
					The "user" field of the value is the UID of the interested user
					 */
					final String userUid;
					{
						final JsonObject<?> syncPushJson = new JsonParser(new JsonReader(ThrowingInputStream.INSTANCE, value.getBytes(StandardCharsets.UTF_8), true), null).readObject();
						userUid = syncPushJson.getString("user");
					}
					final AccountManager accountManager = AccountManager.instance;
					if (accountManager == null) {
						throw new BaseApplication.NotInitializedException(AccountManager.class);
					}
					final UserAccount userAccount = accountManager.findUser(userUid);
					// Pushes for users not found in the account manager are ignored. A found user
					// is synced with true as the flag.
					if (userAccount != null) {
						/*
						Finally, sync the user
						 */
						SyncApplication.getInstance().syncUser(userAccount.user, true);
					}
				} catch (Exception e) {
					// Checked IOException and InterruptedException are wrapped in
					// IllegalStateException. Every other exception is rethrown unchanged.
					if (e instanceof InterruptedException || e instanceof IOException) {
						throw new IllegalStateException(e);
					}
					throw e;
				}
			}
		}
	}
}
