/*
 * Application-wide module that owns entity instances and the services that load, download, save
 * and clean up their attributes. The constructor registers the single pool in the static current
 * and instance fields and builds the executors and caches. onCreate2 then creates the database and
 * helper services on a background task and releases initLatch, so each accessor that calls
 * awaitInit blocks until that finishes. Entities are looked up first in a per-thread map, then in
 * a weak-valued cache, and are created only through getOrCreateEntity's loader. collectGarbage
 * runs on low-memory and trim callbacks; it drops the per-thread maps and asks each cached entity
 * to free memory.
 */
package app.entity;

import android.database.Cursor;
import android.util.Log;
import app.download.api.VersionedHttpDownloader;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.concurrent.RethrowingScheduledExecutor;
import app.data.async.Signal;
import app.entity.batch.BatchRequest;
import fema.io.pool.BooleanHolder;
import app.holder.ValueCell;
import app.holder.ObjectCell;
import app.ui.util.TaskRunner;
import kotlin.collections.CollectionsKt;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;

public final class EntityPool<DB extends EntityDatabaseHelper> extends ApplicationModule {
	/**
	 * Set by the first constructor call; any later construction throws before overwriting it.
	 */
	public static EntityPool<?> current;
	/**
	 * The same pool as current, under the name the downloader and the cleanup task read.
	 */
	public static EntityPool<?> instance;
	
	public final EntityCallbacks apiFactory;
	public final AttributeLoader attributeReader;
	public final AttributesDownloader.UidSource downloaderFactory;
	public final EntityCleanupTask.DropFilter garbageCollectorFactory;
	
	public Function0<? extends DB> databaseCreator;
	/**
	 * Half the processor count but at least 2: 8 processors give 4, and 2 processors give max(2,
	 * 1) = 2.
	 */
	public final int poolSize;
	public final ThreadPoolExecutor executor;
	public final RethrowingScheduledExecutor writeExecutor;
	public final RethrowingScheduledExecutor downloadExecutor;
	public BooleanHolder initLatch;
	public final LoadingCache<String, Entity> weakPool;
	/**
	 * A strong per-thread map in front of weakPool. Assigning a new ThreadLocal makes every
	 * thread's next lookup start from an empty map.
	 */
	public ThreadLocal<Map<String, Entity>> threadCache;

	/**
	 * When the current thread cache began; the cleanup task sets both when it starts a new one.
	 */
	public long localScopeStart;
	public long creationTime;
	
	public DB database;
	public BatchLoader entityStore;
	public EntityAttributeBatcher attributeLoader;
	public AttributesDownloader attributeDownloader;
	public AttributeSaver attributeSaver;
	public EntityCleanupTask entityGarbageCollector;
	
	public EntityPool(BaseApplication baseApplication, Function0<? extends DB> databaseCreator, EntityCallbacks apiFactory, AttributeLoader attributeReader, AttributesDownloader.UidSource downloaderFactory, EntityCleanupTask.DropFilter garbageCollectorFactory) {
		super(baseApplication);
		this.apiFactory = apiFactory;
		this.attributeReader = attributeReader;
		this.downloaderFactory = downloaderFactory;
		this.garbageCollectorFactory = garbageCollectorFactory;
		this.databaseCreator = databaseCreator;
		poolSize = Math.max(2, Runtime.getRuntime().availableProcessors()/2);
		// Core and maximum sizes are equal and the queue is unbounded, so at most poolSize threads
		// run and extra tasks wait in the queue.
		executor = new ThreadPoolExecutor(poolSize, poolSize, 1, TimeUnit.MINUTES, new LinkedBlockingQueue(), new EntityThreadFactory());
		// A single write thread and two download threads; cleanup and saving share the write
		// thread.
		writeExecutor = new RethrowingScheduledExecutor(1, new WriteThreadFactory());
		downloadExecutor = new RethrowingScheduledExecutor(2, new DownloaderThreadFactory());
		// Stays false until onCreate2's background task sets it; awaitInit waits on this object.
		initLatch = new BooleanHolder(false);
		// entities are held through weak values; new ones are only created via get(key, loader)
		weakPool = CacheBuilder.newBuilder().weakValues().concurrencyLevel(32).build(new MissingEntityLoader());
		threadCache = new ThreadLocal<>();
		creationTime = System.currentTimeMillis();
		// The executors above are already built when this check throws for a second pool.
		if (current != null) throw new IllegalStateException("Application interfaces must be single-instance!");
		else current = this;
		instance = current;
	}
	
	/**
	 * The pool the application constructed; throws when there is none yet.
	 */
	public static EntityPool<?> getCurrent() {
		EntityPool<?> pool = current;
		if (pool == null) {
			throw new BaseApplication.MissingApplicationException(EntityPool.class);
		}
		return pool;
	}

	public final void collectGarbage() {
		// Drops the strong per-thread references, so entities held only by weakPool's weak values
		// can be reclaimed.
		threadCache = new ThreadLocal<>();
		int freed = 0;
		for (Map.Entry<String, Entity> entry : weakPool.asMap().entrySet()) {
			Entity entity = entry.getValue();
			if (entity != null) {
				// Sums how many attributes each live entity reports freeing; the total is only
				// logged.
				freed += entity.freeMemory();
			}
		}
		Log.d("EntityPool", "Entity GC freed " + freed + " attributes");
		// Lets the cache run its pending maintenance, such as removing entries whose values were
		// collected.
		weakPool.cleanUp();
	}
	
	public final ValueCell findEntityType(String old) {
		// Returns null when no row has this uid; otherwise the stored type name is resolved
		// through the entities info. The try-with-resources closes the cursor on both paths.
		try (Cursor cursor = getDatabase().getReadableDatabase().rawQuery("SELECT entityType FROM __Entity WHERE uid = ? LIMIT 1", new String[]{old})) {
			return cursor.moveToNext() ? new ObjectCell<>(getDatabase().getEntitiesInfo().findByName(cursor.getString(0))) : null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public final <T extends Entity> T getOrCreateEntity(Entity.EntityKey key) {
		try {
			Map<String, Entity> map = threadCache.get();
			// Each thread's map is created lazily on its first lookup.
			if (map == null) {
				map = new HashMap<>();
				threadCache.set(map);
			}
			String latestUid = key.latestUid();
			Entity entity = map.get(latestUid);
			if (entity == null) {
				// The loader runs only when weakPool has no entry for the uid. It uses the type's
				// constructor when the key knows its type, and a plain Entity otherwise.
				entity = weakPool.get(key.latestUid(), () -> {
					EntityTypeMetadata entityType = key.getEntityType();
					return entityType != null ? (Entity) entityType.getConstructor().invoke(key.latestUid()) : new Entity(key);
				});
				map.put(latestUid, entity);
			}
			// Every lookup schedules the cleanup task; getGarbageCollector waits for
			// initialization, so this call blocks until onCreate2's task completes.
			getGarbageCollector().schedule();
			return (T) entity;
		} catch (ExecutionException e) {
			// The ExecutionException wrapper itself is rethrown unchecked, not its cause.
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Wraps the uid in a one-element key. An unknown type name maps to a null type, which makes
	 * getOrCreateEntity create a plain Entity.
	 */
	public final <T extends Entity> T loadEntity(String uid, String entityTypeName) {
		List<String> uids = CollectionsKt.listOf(uid);
		EntityPool<?> pool = current;
		if (pool == null) {
			throw new BaseApplication.MissingApplicationException(EntityPool.class);
		}
		EntityTypeMetadata entityType = pool.getDatabase().getEntitiesInfo().entityTypesByName.get(entityTypeName);
		return getOrCreateEntity(new Entity.EntityKey(uids, entityType, entityTypeName));
	}
	
	/**
	 * Never creates an entity; returns null when the uid is in neither the thread map nor
	 * weakPool.
	 */
	public final Entity getCachedEntity(String uid) {
		Map<String, Entity> map = threadCache.get();
		if (map != null) {
			Entity entity = map.get(uid);
			if (entity != null) {
				return entity;
			}
		}
		return weakPool.getIfPresent(uid);
	}
	
	public final <T> void saveAttribute(Attribute<T> entityAttribute, long timestamp, Signal<? extends T> data) {
		awaitInit();
		AttributeSaver saver = this.attributeSaver;
		synchronized (saver.lock) {
			// Read before the insert, so it tells whether this write is the first since pending
			// was last emptied.
			boolean empty = saver.pending.isEmpty();
			// Removing and then putting leaves only the latest write per attribute pending.
			saver.pending.remove(entityAttribute);
			saver.pending.put(entityAttribute, new AttributeSaver.PendingWrite<>(entityAttribute, timestamp, data));
			// the first pending write schedules the flush
			if (empty) {
				saver.executor.schedule(saver, 250L, TimeUnit.MILLISECONDS);
			}
		}
	}
	
	/**
	 * Blocks until the pool has finished initializing (see awaitInit).
	 */
	public final void ensureInitialized() {
		awaitInit();
	}

	/**
	 * A null latch means initialization has finished, so no lock is taken. Otherwise the loop
	 * waits until the value turns true, which also covers wakeups that arrive before it does. An
	 * interrupt is rethrown unchecked.
	 */
	public void awaitInit() {
		try {
			BooleanHolder latch = initLatch;
			if (latch != null) {
				synchronized (latch) {
					while (!latch.value) latch.wait();
				}
			}
		} catch (InterruptedException e) {
			throw sneakyThrow(e);
		}
	}
	
	@Override public void onCreate2() {
		TaskRunner.runAsync(new Runnable() { 
			@Override public void run() {
				// databaseCreator is nulled after the first run, so a second onCreate2 reaches the
				// throw instead of rebuilding the services.
				if (databaseCreator != null && initLatch != null) {
					database = databaseCreator.invoke();
					databaseCreator = null;
					entityStore = new BatchLoader(executor, database);
					attributeLoader = new EntityAttributeBatcher(executor, database);
					attributeDownloader = new AttributesDownloader(downloadExecutor, downloaderFactory);
					attributeSaver = new AttributeSaver(writeExecutor, database);
					entityGarbageCollector = new EntityCleanupTask(writeExecutor, database, garbageCollectorFactory);
					BooleanHolder latch = initLatch;
					// The value is set and notifyAll called under the latch's monitor, so a waiter
					// in awaitInit cannot miss the change.
					synchronized (latch) {
						latch.value = true;
						latch.notifyAll();
					}
				} else {
					throw new IllegalStateException();
				}
				// Reached only after success; later awaitInit calls see null and return without
				// locking.
				initLatch = null;
			} 
		});
	}
	
	@Override public void onLowMemory() {
		collectGarbage();
	}
	
	@Override public void onTrimMemory(int level) {
		// Every trim level, however mild, triggers a full collection.
		collectGarbage();
	}
	
	public AttributesDownloader getAttributeDownloader() {
		awaitInit();
		return attributeDownloader;
	}
	
	public DB getDatabase() {
		awaitInit();
		return database;
	}
	
	public final <T> T readAttribute(Entity entity, AttributeTypeMetadata<T> attributeType, String indexedKey) throws AttributeLoader.NotFoundException, AttributeLoader.ValidationException {
		// Without a reader, every read fails as not found.
		if (attributeReader == null) {
			throw new AttributeLoader.NotFoundException();
		} else {
			return attributeReader.load(entity, attributeType, indexedKey);
		}
	}
	
	public EntityCleanupTask getGarbageCollector() {
		awaitInit();
		return entityGarbageCollector;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable passes through unchanged. Callers write "throw
		// sneakyThrow(e)" so the compiler sees the statement end.
		throw (T) thrown;
	}
	
	public interface EntityCallbacks {
		BatchRequest<?, ?, ?, ? extends VersionedHttpDownloader> createAttribute(String entityId, Collection<? extends Attribute<?>> attribute);
		void onError(Throwable throwable, boolean bugWorthy, boolean addendum);

		/** The batch request for the attributes (createAttribute). */
		default BatchRequest<?, ?, ?, ? extends VersionedHttpDownloader> createRequest(String tag, Collection<? extends Attribute<?>> attributes) {
			return createAttribute(tag, attributes);
		}

		/** Reports an error (onError). */
		default void reportError(Throwable throwable, boolean bugWorthy, boolean addendum) {
			onError(throwable, bugWorthy, addendum);
		}
	}
}
