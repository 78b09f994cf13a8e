package app.entity;

import app.holder.ValueCell;
import app.base2.BaseApplication.NotInitializedException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registry that resolves fake entity UIDs to their real UIDs
 */
public final class FakeUidRegistry {

	public static final FakeUidRegistry INSTANCE = null;

	public static final ConcurrentHashMap<String, String> fakeUidMap = new ConcurrentHashMap<>();

	public static final List<Function1<Map<String, String>, Unit>> listeners = new ArrayList<>();

	/**
	 * Applies the given map of fake UID to real UID resolutions: stores them, moves the cached entities to their new
	 * UID, saves the mappings in the database and notifies the {@link #listeners}
	 */
	public static final void applyResolvedFakeUids(Map<String, String> resolvedFakeUids) {
		try {
			// The mappings are stored first, so resolveFakeUid returns real UIDs even if the
			// missing pool throws just below.
			fakeUidMap.putAll(resolvedFakeUids);
			EntityPool pool = EntityPool.current;
			if (pool == null) {
				throw new NotInitializedException(EntityPool.class);
			}
			Iterable<String> fakeUids = resolvedFakeUids.keySet();
			int capacity;
			LinkedHashMap<String, Entity> entities = new LinkedHashMap<>((capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fakeUids, 10))) < 16 ? 16 : capacity);
			// All cached entities are looked up by fake UID before any of them is moved to its new
			// UID.
			for (String fakeUid : fakeUids) {
				entities.put(fakeUid, pool.getCachedEntity(fakeUid));
			}
			ArrayList<Triple<String, String, EntityTypeMetadata>> mappings = new ArrayList<>(resolvedFakeUids.size());
			for (Map.Entry<String, String> entry : resolvedFakeUids.entrySet()) {
				String fakeUid = entry.getKey();
				String newUid = entry.getValue();
				Entity entity = entities.get(fakeUid);
				if (entity != null) {
					com.google.common.cache.Cache weakPool = pool.weakPool;
					AddUidTask loader = new AddUidTask<>(entity, newUid);
					weakPool.get(newUid, loader);
				}
				EntityTypeMetadata entityType;
				// The type falls back in this order: the entity under the fake UID, the entity
				// under the new UID, the type known for the fake UID, then for the new UID, else
				// null.
				if (entity == null && (entity = pool.getCachedEntity(newUid)) == null) {
					ValueCell cell = pool.findEntityType(fakeUid);
					if (cell == null && (cell = pool.findEntityType(newUid)) == null) {
						entityType = null;
					} else {
						entityType = (EntityTypeMetadata) cell.get();
					}
				} else {
					entityType = entity.getEntityTypeMetadataOrNull();
				}
				mappings.add(new Triple<>(fakeUid, newUid, entityType));
			}
			// The database is written only after every cached entity was moved, and the listeners
			// hear of the map last.
			pool.getDatabase().insertTempUids(mappings);
			Iterator<Function1<Map<String, String>, Unit>> iterator = listeners.iterator();
			while (iterator.hasNext()) {
				iterator.next().invoke(resolvedFakeUids);
			}
		} catch (Throwable undeclared) {
			// Any throwable, checked or not, propagates unchanged.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Resolves a UID, returning the real UID if this is a known fake UID, or {@code fakeUid} otherwise
	 */
	public static final String resolveFakeUid(String fakeUid) {
		// This resolves one step only; an unknown UID comes back unchanged.
		String uid = fakeUidMap.get(fakeUid);
		return uid != null ? uid : fakeUid;
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is rethrown as is. The return type lets
		// callers write throw.
		throw (T) thrown;
	}

}
