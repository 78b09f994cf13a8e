/*
 * A cache loader that always throws, so any lookup without its own loader fails rather than
 * creating an entity.
 */
package app.entity;

import com.google.common.cache.CacheLoader;

public final class MissingEntityLoader extends CacheLoader<String, Entity> {
	@Override public Entity load(String poolKey) {
		throw new IllegalStateException();
	}
	
}
