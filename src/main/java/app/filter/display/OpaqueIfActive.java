/*
 * Picks a text color from an active flag: -1, which as an ARGB int is opaque white, when active,
 * otherwise the given color unchanged.
 */
package app.filter.display;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OpaqueIfActive extends Lambda<Integer> implements Function2<Boolean, Integer, Integer> {
	public static final OpaqueIfActive INSTANCE = new OpaqueIfActive();

	public OpaqueIfActive() {
		super(2);
	}

	public final int invoke(boolean active, int color) {
		if (active) {
			return -1;
		} else {
			return color;
		}
	}

	public Integer invoke(Boolean active, Integer color) {
		return Integer.valueOf(invoke(active.booleanValue(), color.intValue()));
	}
}
