/*
 * A Callable that adds the stored uid to the stored entity when run, then returns that same entity
 * cast to the caller's type V.
 */
package app.entity;

import java.util.concurrent.Callable;

public final class AddUidTask<V> implements Callable<V> {
	public final Entity entity;
	public final String uid;
	public AddUidTask(Entity entity, String uid) {
		this.entity = entity;
		this.uid = uid;
	}
	@Override public V call() {
		entity.addUid(uid);
		@SuppressWarnings("unchecked")
		V entity2 = (V) entity;
		return entity2;
	}
	
}
