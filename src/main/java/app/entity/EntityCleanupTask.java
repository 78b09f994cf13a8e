/*
 * Records when entities were last used and deletes stale ones from the entity database in a
 * background run. The constructor schedules the first run after delaySeconds. Each registerKnown
 * queues an entity and arms another run unless one is already pending, and the scheduled flag
 * keeps at most one queued. A run writes the current time for the queued entities, fetches drop
 * candidates, removes those the filter spares and deletes the rest in one transaction.
 */
package app.entity;

import android.database.Cursor;

import app.base2.BaseApplication;
import android.database.sqlite.SQLiteDatabase;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EntityCleanupTask implements Runnable {

	public final ScheduledThreadPoolExecutor executor;
	public final EntityDatabaseHelper entityDatabase;
	public final DropFilter filter;

	public long delaySeconds = 90;
	public Collection<Entity> pending =
			Collections.newSetFromMap(new ConcurrentHashMap<>());
	public final AtomicBoolean scheduled = new AtomicBoolean(false);

	public EntityCleanupTask(ScheduledThreadPoolExecutor threadPoolExecutor,
							 EntityDatabaseHelper entityDatabase,
	                         DropFilter filter) {
		this.executor = threadPoolExecutor;
		this.entityDatabase = entityDatabase;
		this.filter = filter;
		this.schedule();
	}

	/**
	 * Queues the entity for the next run, which records it as used now.
	 */
	public final void registerKnown(Entity entity) {
		pending.add(entity);
		schedule();
	}

	/**
	 * Schedules a run after the delay unless one is already scheduled
	 */
	public final void schedule() {
		if (!this.scheduled.getAndSet(true)) {
			executor.schedule(this, delaySeconds, TimeUnit.SECONDS);
		}
	}

	@Override
	public void run() {
		// Cleared before work starts, so a registration during this run arms the next one instead
		// of being left for a run that has already begun.
		scheduled.set(false);
		Collection<Entity> targets = pending;
		// Swapping in a fresh set lets registrations continue into the next run while this one
		// updates the captured entities.
		pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

		SQLiteDatabase db = entityDatabase.getWritableDatabase();

		EntityPool pool = EntityPool.instance;
		if (pool == null) {
			throw new BaseApplication.NotInitializedException(EntityPool.class);
		}
		pool.threadCache = new ThreadLocal<>();
		pool.localScopeStart = System.currentTimeMillis();

		// 998 uids per statement plus the timestamp make 999 bound parameters, SQLite's classic
		// default limit.
		CollectionsKt.chunked(targets, 998,
				new LastUsedUpdater2(db,
						EntityTypeMetadata.BASE_ENTITY_LAST_USED_COLUMN,
						EntityTypeMetadata.BASE_ENTITY_UID_COLUMN,
						System.currentTimeMillis()));

		ArrayList<Pair<String, String>> entitiesToDrop = new ArrayList<>();
		SQLiteDatabase queryDb = entityDatabase.getWritableDatabase();
		Pair<?, ?> query = entityDatabase.buildDropCandidatesQuery(100000);
		// The query's second element is an argument array, turned into strings for rawQuery;
		// column 0 is read as the type and column 1 as the uid.
		try (Cursor cursor = queryDb.rawQuery((String) query.getFirst(), java.util.Arrays.stream((Object[]) query.getSecond()).map(String::valueOf).toArray(String[]::new))) {
			while (cursor.moveToNext()) {
				entitiesToDrop.add(new Pair<>(cursor.getString(0), cursor.getString(1)));
			}
		}

		// Entities for which the filter returns true are spared
		if (filter != null) {
			Iterator<Pair<String, String>> iterator = entitiesToDrop.iterator();
			while (iterator.hasNext()) {
				Pair<String, String> entry = iterator.next();
				if (filter.shouldDrop(entry.getFirst(), entry.getSecond())) {
					iterator.remove();
				}
			}
		}

		if (!entitiesToDrop.isEmpty()) {
			// One transaction under the shared lock, so a failure rolls back every drop of this
			// run.
			synchronized (Lock.lock) {
				db.beginTransaction();
				try {
					entityDatabase.dropEntities(db, entitiesToDrop);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		}
	}

	public interface DropFilter {
		boolean shouldDrop(String type, String uid);
	}
}
