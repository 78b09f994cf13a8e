/*
 * Maps a sort-direction flag to a drawable id: FALSE gives the ascending icon, while TRUE or null
 * gives the descending icon.
 */
package app.explore.creator;

import app.core.DrawableIds;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortIconMapper extends Lambda<Integer> implements Function1<Boolean, Integer> {

	public final static SortIconMapper instance = new SortIconMapper();
	public final static SortIconMapper INSTANCE = instance;

	public SortIconMapper() {
		super(1);
	}

	@Override
	public final Integer invoke(Boolean it) {
		// areEqual accepts null, so a null flag falls through to descending without an exception.
		return Intrinsics.areEqual(it, Boolean.FALSE) ? DrawableIds.ic_ascending_black_24dp : DrawableIds.ic_descending_black_24dp;
	}
}
