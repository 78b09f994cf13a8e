/*
 * Sizes grid cells so that rows whose adapter view type is -1 or -2 take the whole width. Every
 * other position gets the size from the grid's previous lookup, or one span when there is none.
 */
package app.ui.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.list.LoadingAdapter;

/**
 * Lets the items of the adapter's special view types (-1 and -2) use the full width, delegating the other items
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final LoadingAdapter<?, ?, ?> adapter;
	public final GridLayoutManager layoutManager;
	public final GridLayoutManager.SpanSizeLookup delegate;

	public GridSpanSizeLookup(LoadingAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup delegate) {
		super();
		this.adapter = adapter;
		this.layoutManager = layoutManager;
		this.delegate = delegate;
		// Span index caching follows the delegate's setting, and is on when there is no delegate.
		setSpanIndexCacheEnabled(delegate == null || delegate.isSpanIndexCacheEnabled());
	}

	@Override
	public int getSpanSize(int position) {
		int viewType = adapter.getItemViewType(position);
		int spanSize;
		// For example, with 3 spans, a type -1 row gets 3, while a normal item with no delegate
		// gets 1.
		if (viewType != -2 && viewType != -1) {
			spanSize = delegate != null ? delegate.getSpanSize(position) : 1;
		} else {
			spanSize = layoutManager.getSpanCount();
		}
		return spanSize;
	}
}
