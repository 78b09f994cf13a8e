/*
 * Gives each user a single, lazily created UserListRepository, stored in the user's attached
 * objects map under the shared listDataLock key. Locking the map makes the lookup and insert
 * atomic, so concurrent calls here get the same instance.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.User;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ListDataHolderKt {
	public static final Object listDataLock = new Object();

	public static final UserListRepository getListDataHolder(final User $this$getListDataHolder) {
		Intrinsics.checkNotNullParameter($this$getListDataHolder, "$this$getListDataHolder");
		Object LOCK = listDataLock;
		Object data;
		synchronized ($this$getListDataHolder.getAttachedObjects()) {
			Map<Object, Object> attachedObjects = $this$getListDataHolder.getAttachedObjects();
			Object object = attachedObjects.get(LOCK);
			if (object == null) {
				object = new UserListRepository($this$getListDataHolder, $this$getListDataHolder.lists($this$getListDataHolder));
				attachedObjects.put(LOCK, object);
			}
			data = object;
		}
		return (UserListRepository) data;
	}
}
