/*
 * Base for events that apply their change locally and then record themselves. save runs execute
 * through runInTransaction, resolves fake uids and serializes the data and the fake uid map. It
 * then inserts one Event row and one EditedEntities row for each resolved entity uid. Finally it
 * updates the migration flag and syncs the user unless that user is fake.
 */
package app.sync;

import app.util.ViewUtils;
import app.json.JsonSerializer;
import app.core.EventDatabase;
import app.entity.FakeUidRegistry;
import app.entity.ReadOnlyEntity;
import com.syvorix.android.femaentities.entities.User;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.HashSet;
import java.util.Set;

/**
 * An event that is executed locally and then recorded in the local event table.
 */
public abstract class LocalEvent<E> extends SyncEvent<E> {
		/**
		 * Executes the event, applying its changes locally.
		 */
		public abstract void execute();

		/**
		 * Executes the event and stores it, with its edited entities, in the local database.
		 */
		/** Same as save. */
		@Override
		public final void commit() {
				save();
		}

		/**
		 * The inserts below run after runInTransaction has returned, not inside its callback.
		 */
		public final void save() {
				final class ExecuteAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
						@Override
						public kotlin.Unit invoke() {
								LocalEvent.this.execute();
								return kotlin.Unit.INSTANCE;
						}

						ExecuteAction() {
								super(0);
						}
				}
				ViewUtils.runInTransaction(new ExecuteAction());

				final SyncApplication app = SyncApplication.getInstance();
				final EventDatabase db = EventDatabase.instance;
				// Called before the data is serialized and before editedEntities is read for the
				// link rows.
				this.resolveFakeUids();
				final String eventId = this.eventId;
				ReadOnlyEntity user = this.user;
				String eventTypeId = this.femaEventTypeId;
				org.threeten.bp.Instant createTime = this.createTime;
				int version = this.sequence;
				// The adjusted data becomes the extras column, and the fake uid map becomes the
				// fakeUids column.
				String dataJson = JsonSerializer.serializeValue(this.adjustData(this.data), false, null, 6);
				String fakeRemosJson = JsonSerializer.serializeMap(this.fakeUids.toJson(), false, null, 3);
				// Resolving into a set merges uids that map to the same real uid. For example, a
				// fake uid and its real uid together produce only one link row.
				HashSet<String> resolvedUids = new HashSet<>(this.editedEntities.size());
				for (String entityUid : this.editedEntities) {
						resolvedUids.add(FakeUidRegistry.resolveFakeUid(entityUid));
				}

				SQLiteDatabase writableDatabase = db.getWritableDatabase();

				SQLiteStatement statement = writableDatabase.compileStatement("INSERT INTO Event(eventUid, userUid, eventTypeId, createTime, version, extras, fakeUids) VALUES(?, ?,?,?,?,?,?)");
				long eventRowId;
				Throwable failure = null;
				try {
						statement.bindString(1, eventId);
						statement.bindString(2, user.getUid());
						statement.bindString(3, eventTypeId);
						statement.bindLong(4, createTime.toEpochMilli());
						statement.bindLong(5, version);
						statement.bindString(6, dataJson);
						statement.bindString(7, fakeRemosJson);
						eventRowId = statement.executeInsert();
				} catch (Throwable e) {
						failure = e;
						throw e;
				} finally {
						kotlin.io.CloseableKt.closeFinally(statement, failure);
				}

				// executeInsert returns -1 when the insert fails, so a negative row id stops the
				// method before any entity is linked.
				if (eventRowId < 0L) {
						throw new IllegalStateException("Check failed.");
				}

				// INSERT OR IGNORE skips a link that already exists. The event row id is bound
				// once and reused for every entity uid.
				SQLiteStatement entityStatement = writableDatabase.compileStatement("INSERT OR IGNORE INTO EditedEntities(eventId, entityUid) VALUES(?, ?)");
				Throwable entityFailure = null;
				try {
						entityStatement.bindLong(1, eventRowId);
						for (String entityUid : resolvedUids) {
								entityStatement.bindString(2, FakeUidRegistry.resolveFakeUid(entityUid));
								entityStatement.executeInsert();
						}
				} catch (Throwable e) {
						entityFailure = e;
						throw e;
				} finally {
						kotlin.io.CloseableKt.closeFinally(entityStatement, entityFailure);
				}

				db.updateMigrationFlag();
				// Fake users get their event stored but are not synced.
				if (!this.user.isFake()) {
						app.syncUser(this.user, false);
				}
		}

		public LocalEvent(String eventId, User user, String femaEventTypeId, org.threeten.bp.Instant createTime, int sequence, E data, FakeUidsInfo fakeUids, Set<String> editedEntities) {
				super(eventId, user, femaEventTypeId, createTime, sequence, data, fakeUids, editedEntities);
		}
}
