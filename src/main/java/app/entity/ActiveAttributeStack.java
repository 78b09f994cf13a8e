/*
 * Shares one static per-thread slot for a list of value nodes; each thread's slot starts out null.
 */
package app.entity;

import java.util.List;

public final class ActiveAttributeStack {
	public static final ThreadLocal<List<ValueNode<?>>> STACK = new ThreadLocal<>();
}
