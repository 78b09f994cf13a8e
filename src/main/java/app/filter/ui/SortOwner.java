package app.filter.ui;

import android.content.Context;

/**
 * A click on a filter's label: the filter that opens its picker, and the context it opens in.
 */
public final class SortOwner {
	public final Filter2<?> outer;
	public final Context sorter;

	public SortOwner(Filter2<?> outer, Context sorter) {
		this.outer = outer;
		this.sorter = sorter;
	}
}
