/*
 * Worker job that reassigns every event lacking a 48-character user uid to a non-local target
 * user. It runs the application's transfer hook first. Then, under the global Lock and inside one
 * SQLite transaction, it rewrites each such event row and reads that row's columns and edited
 * entity uids into an EventRow. Afterwards it updates the migration flag, resets every local user
 * and syncs the target user, passing true.
 */
package app.sync;

import app.util.ViewUtils;
import android.database.Cursor;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.EventDatabase;
import app.core.UserDefaults;
import app.entity.Lock;
import app.view.main.MainThread;
import app.base2.BaseApplication.NotInitializedException;
import com.syvorix.android.femaentities.entities.User;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;

public final class EventMigrator implements Runnable {
		public final UserAccount user;

		@Override
		public final void run() {
				// Constructing UserTransfer rejects a local target before any work is done, so the
				// later isLocal check never fires for this same user.
				final UserTransfer transfer = new UserTransfer(this.user);
				MainThread.assertWorkerThread();

				SyncApplication.getInstance().transferLocalDataToUser.invoke(transfer.user);

				//All events without a valid user uid are assigned to the target user
				EventDatabase database = EventDatabase.instance;
				UserAccount target = transfer.user;
				if (target.isLocal()) {
						throw new IllegalArgumentException();
				}
				SQLiteDatabase db = database.getWritableDatabase();
				Object lock = Lock.lock;
				// Holding Lock.lock for the whole transaction keeps other code that uses this lock
				// out while the event rows are rewritten.
				synchronized (lock) {
						db.beginTransaction();
						try {
								SQLiteStatement statement = db.compileStatement("UPDATE Event SET userUid = ? WHERE id=?");
								Throwable failure = null;
								try {
										// Sorting by createTime and then id puts the events oldest
										// first, with ties broken by row id.
										Cursor eventCursor = db.rawQuery("SELECT * FROM Event WHERE length(userUid) != 48 ORDER BY createTime, id",
												null);
										ArrayList<EventDatabase.EventRow> rows = new ArrayList<>();
										try {
												while (eventCursor.moveToNext()) {
														long eventId = eventCursor.getLong(eventCursor.getColumnIndexOrThrow("id"));
														// A separate query for each event gathers the entity
														// uids linked through EditedEntities. Null uids are
														// skipped and repeated uids collapse in the set.
														Cursor entityCursor = db.rawQuery("SELECT ee.entityUid FROM Event ev INNER JOIN EditedEntities ee ON ee.eventId = ev.id WHERE ev.id=?",
																new String[]{String.valueOf(eventId)});
														HashSet<String> editedEntities = new HashSet<>();
														try {
																while (entityCursor.moveToNext()) {
																		String entityUid = entityCursor.getString(0);
																		if (entityUid != null) {
																				editedEntities.add(entityUid);
																		}
																}
														} finally {
																entityCursor.close();
														}

														statement.bindString(1, target.uid);
														statement.bindLong(2, eventId);
														// Any update count other than one throws. The
														// exception closes the statement and ends the
														// transaction without marking it successful, which
														// rolls back the earlier updates.
														if (statement.executeUpdateDelete() != 1) {
																throw new IllegalStateException("No row updated");
														}
														String eventUid = eventCursor.getString(eventCursor.getColumnIndexOrThrow("eventUid"));
														User user = target.user;
														String eventTypeId = eventCursor.getString(eventCursor.getColumnIndexOrThrow("eventTypeId"));
														org.threeten.bp.Instant createTime = org.threeten.bp.Instant.ofEpochMilli(eventCursor.getLong(eventCursor.getColumnIndexOrThrow("createTime")));
														int version = eventCursor.getInt(eventCursor.getColumnIndexOrThrow("version"));
														String extras = eventCursor.getString(eventCursor.getColumnIndexOrThrow("extras"));
														String fakeUids = eventCursor.getString(eventCursor.getColumnIndexOrThrow("fakeUids"));
														// The row carries the target user, not the uid that
														// was stored before, because that uid was just
														// overwritten.
														rows.add(new EventDatabase.EventRow(eventId, eventUid, user, eventTypeId, createTime, version, extras, fakeUids, editedEntities));
												}
										} finally {
												eventCursor.close();
										}
								} catch (Throwable e) {
										failure = e;
										throw e;
								} finally {
										// Closes the statement on both paths. An error from
										// closing is attached to the original failure, as with
										// Kotlin's use.
										kotlin.io.CloseableKt.closeFinally(statement, failure);
								}
								// Reached only when every selected event updated exactly one row.
								db.setTransactionSuccessful();
						} finally {
								db.endTransaction();
						}
				}

				// Runs after the transaction has ended and the lock has been released.
				database.updateMigrationFlag();
				AccountManager accountManager = AccountManager.instance;
				if (accountManager == null) {
						throw new NotInitializedException(AccountManager.class);
				}
				for (UserAccount account : (Iterable<UserAccount>) ViewUtils.currentValue(accountManager.userData.users)) {
						if (account.isLocal()) {
								UserDefaults defaults = UserDefaults.INSTANCE;
								account.user.localReset(System.currentTimeMillis());
								defaults.syncUser(account);
						}
				}
				// The second argument is true here, while LocalEvent.save passes false when it
				// syncs a user after an ordinary event.
				SyncApplication.getInstance().syncUser(transfer.user.user, true);
		}

		public EventMigrator(UserAccount user) {
				this.user = user;
		}
}
