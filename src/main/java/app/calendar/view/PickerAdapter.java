package app.calendar.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.async.AsyncAdapter;
import app.util.function.Action;

/**
 * A scrolling list of values to pick one from (years, months...). Subclasses give the items
 * (getCount, getItem), draw each row (bindItem) and store the picked value (setActiveItem); a tap
 * on an enabled row picks its item, then tells the onItemSelected callback.
 */
public abstract class PickerAdapter extends RecyclerView {

    /**
     * Queue of the range updates: they run after the current message, on the main thread.
     */
    public final Handler updateQueue = new Handler(Looper.getMainLooper());
    /**
     * The main-thread handler the views post their refreshes to.
     */
    public final Handler uiHandler = updateQueue;
    public final ItemAdapter itemAdapter = new ItemAdapter();
    private Action onItemSelected;

    public PickerAdapter(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(itemAdapter);
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract void bindItem(PickerItemView view, Object item);

    /**
     * Stores the picked item as the current value.
     */
    public abstract void setActiveItem(Object item);

    /**
     * Whether the item can be picked; a disabled row is drawn dimmed and ignores taps.
     */
    public boolean isItemEnabled(Object item) {
        return true;
    }

    /**
     * The view of one row.
     */
    public PickerItemView createItemView() {
        return new PickerItemView(getContext());
    }

    /**
     * The view of one row; by default createItemView's.
     */
    public PickerItemView createViewHolder() {
        return createItemView();
    }

    /**
     * Called with each picked item, after setActiveItem.
     */
    public void setOnItemSelected(Action onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    /**
     * Brings the row at position into view, scrolling smoothly when smooth is set.
     */
    public void setPosition(int position, boolean smooth) {
        if (position < 0 || position >= getCount()) return;
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    /**
     * Runs the action on the rows' adapter, e.g. to refresh them.
     */
    @SuppressWarnings("unchecked")
    public void withAdapter(Action<? super AsyncAdapter> action) {
        action.accept(itemAdapter);
    }

    public final void onItemClicked(int position) {
        if (position < 0 || position >= getCount()) return;
        Object item = getItem(position);
        if (!isItemEnabled(item)) return;
        setActiveItem(item);
        if (onItemSelected != null) {
            onItemSelected.accept(item);
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final PickerItemView view;

        public ItemHolder(PickerItemView view) {
            super(view);
            this.view = view;
        }
    }

    public final class ItemAdapter extends AsyncAdapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ItemHolder holder = new ItemHolder(PickerAdapter.this.createViewHolder());
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            Object item = getItem(position);
            holder.view.setEnabled(isItemEnabled(item));
            bindItem(holder.view, item);
        }

        @Override
        public int getItemCount() {
            return getCount();
        }
    }
}
