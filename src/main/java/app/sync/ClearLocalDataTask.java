/*
 * Deletes every event whose user uid is not 48 characters long and hands the entities those events
 * edited to Entity.Companion.removeEntities. It then clears the migration flag, resets each local
 * user, and lets the account manager log out the active user if needed. The entities are collected
 * before the events are deleted, because the join that finds them goes through the Event rows.
 */
package app.sync;

import app.util.ViewUtils;
import android.database.Cursor;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.EventDatabase;
import app.core.UserDefaults;
import app.entity.Entity;
import app.entity.EntityPool;
import app.base2.BaseApplication.NotInitializedException;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class ClearLocalDataTask implements Runnable {
		public static final ClearLocalDataTask instance = new ClearLocalDataTask();

		@Override
		public final void run() {
				SyncApplication.getInstance().deleteLocalData.invoke();

				final SQLiteDatabase db = EventDatabase.instance.getWritableDatabase();

				//entities edited by the events that will be deleted
				final HashSet entities = new LinkedHashSet<>();

				//Select entities edited by events without a valid user uid
				Cursor cursor = db.rawQuery("SELECT e.uid,e.entityType FROM Event ev INNER JOIN EditedEntities ee ON ee.eventId = ev.id INNER JOIN __Entity e ON e.uid = ee.entityUid WHERE length(ev.userUid) != 48",
						null);
				HashSet<Boolean> added = new HashSet<>();
				try {
						while (cursor.moveToNext()) {
								// The pool is checked on each row. If it is missing, the exception
								// comes before any DELETE, so the tables are left untouched.
								EntityPool pool = EntityPool.current;
								if (pool == null) {
										throw new NotInitializedException(EntityPool.class);
								}
								String uid = cursor.getString(0);
								String entityType = cursor.getString(1);
								added.add(entities.add(pool.loadEntity(uid, entityType)));
						}
				} finally {
						cursor.close();
				}

				//Delete events
				db.execSQL("DELETE FROM Event WHERE length(userUid) != 48", new Object[0]);
				//These events might have been the last events referencing some data
				db.execSQL("DELETE FROM EditedEntities WHERE eventId NOT IN (SELECT id FROM Event)", new Object[0]);
				//Now delete the unreferenced data
				Entity.Companion.removeEntities(entities, System.currentTimeMillis());
				// Cleared only after the events, their links and the entities have been removed.
				EventDatabase.migrationNeeded.setValue(Boolean.FALSE);

				AccountManager accountManager = AccountManager.instance;
				if (accountManager == null) {
						throw new NotInitializedException(AccountManager.class);
				}
				//Now, for every local user, reset the local data
				for (UserAccount user : ViewUtils.currentValue(accountManager.userData.users)) {
						// Only local users are reset and synced. Each one takes its own current
						// time for the reset.
						if (user.isLocal()) {
								UserDefaults defaults = UserDefaults.INSTANCE;
								user.user.localReset(System.currentTimeMillis());
								defaults.syncUser(user);
						}
				}

				AccountManager accountManager1 = AccountManager.instance;
				if (accountManager1 == null) {
						throw new NotInitializedException(AccountManager.class);
				}
				// The arguments true and false are passed as they are; AccountManager decides
				// whether a logout happens.
				accountManager1.logoutActiveUserIfNeeded(true, false);
		}
}
