package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import f.a.c.observer.ChangeListener;
import app.list.async.AsyncAdapter;

/* An AsyncAdapter with a loading flag: while loading it shows no items,
   otherwise the number of items given by getContentCount.
 */
public abstract class BaseStateAdapter<VH extends RecyclerView.ViewHolder> extends AsyncAdapter<VH> {

	public final WritableField<Boolean> loading = FieldFactory.wrapValue(false);

	public abstract int getContentCount();

	public BaseStateAdapter() {
		loading.listenerSet().addListener(loadingObserver);
		// Seeded from the field so the first getItemCount matches the initial loading value.
		cachedLoading = loading.getValue();
	}

	public boolean cachedLoading;

	/**
	 * The change is posted rather than handled inline, so the cached flag and the notification are
	 * updated together later.
	 */
	public final ChangeListener<Boolean> loadingObserver = (field, oldValue) -> post(this::onLoadingChanged);

	public final void onLoadingChanged() {
		cachedLoading = loading.getValue();
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		// Reads the cached flag rather than the field, so the count changes only when observers
		// are notified.
		if (cachedLoading) {
			return 0;
		} else {
			return getContentCount();
		}
	}
}
