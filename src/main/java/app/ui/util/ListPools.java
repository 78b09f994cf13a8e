/*
 * Holds one shared pool of ArrayList instances; release clears each list before pooling it, so a
 * list taken later starts empty.
 */
package app.ui.util;

import fema.io.pool.Pool;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ListPools {
	@SuppressWarnings("rawtypes")
	public static final Pool<ArrayList> arrayListPool = new Pool<ArrayList>(ArrayList::new) {
		@Override
		public void release(@NotNull ArrayList object) {
			object.clear();
			super.release(object);
		}
	};
}
