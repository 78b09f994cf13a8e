/*
 * Exposes a static Object for callers to synchronise on, plus an always-null field.
 */
package app.ui.explore;

public final class LockHolder {
	public static final LockHolder empty = null;
	public static final Object lock = new Object();
}
