/*
 * Wraps another ListAdapter and forwards counts, items, ids and view types to it. Only getView
 * changes: it tints the image views of each returned row through ThemedListActivity.colorImages.
 * Observers go both to this BaseAdapter and to the wrapped adapter, so change notifications from
 * the inner adapter reach the list directly.
 */
package app.ui.theme;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public final class ThemedListAdapter extends BaseAdapter {

    public final ListAdapter adapter;

    public ThemedListAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public int getCount() {
        return adapter.getCount();
    }

    @Override public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    /**
     * Registering with both adapters lets notifications from either one reach the observer.
     * unregisterDataSetObserver mirrors this so that neither side keeps the observer.
     */
    @Override public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        adapter.registerDataSetObserver(observer);
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        adapter.unregisterDataSetObserver(observer);
    }

    /**
     * Tinting runs on every call, including when convertView is reused, so a recycled row is
     * tinted again.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        ThemedListActivity.colorImages(view);
        return view;
    }
}
