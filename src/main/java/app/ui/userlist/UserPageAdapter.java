package app.ui.userlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.Instant;

import app.display.sync.EntityViewStyleInfo;
import app.display.sync.RowStyle;
import app.events.userlist.items.ReorderUserListItemsEvent;
import app.sync.FakeUidsInfo;
import app.util.ViewUtils;
import app.dataflow.Field2;
import app.dataflow.android.LifecycleOwners;
import app.filter.display.EntityHolder;
import app.filter.display.Holder;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import f.a.c.observer.ListenerHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The rows of a user list's page: the additional rows first, then one row per entity of the list,
 * built and bound by the current row style ({@link #viewFactory}). Nothing is shown while no style
 * is set. The rows follow both sources while the adapter is attached to a RecyclerView; entity
 * rows are reordered by dragging while the list shows its manual order.
 */
public final class UserPageAdapter extends RecyclerView.Adapter<UserPageAdapter.RowHolder> implements DraggableItemAdapter<UserPageAdapter.RowHolder> {
    public final Context context;
    public final Field2<ListInfo> items;
    public final Field2<List<ModelItem<?>>> additionalViews;
    /** The row style of the entity rows; set through update, then applied by updater. */
    public RowStyle viewFactory;
    /** Rebuilds the rows from the sources and the style. */
    public final Updater updater = new Updater();
    private List<ModelItem<?>> rows = Collections.emptyList();
    private final List<ListenerHolder<?>> listeners = new ArrayList<>();

    public UserPageAdapter(Context context, Field2<ListInfo> items, Field2<List<ModelItem<?>>> additionalViews) {
        this.context = context;
        this.items = items;
        this.additionalViews = additionalViews;
        setHasStableIds(true);
    }

    /** Runs a change of the adapter, such as a new row style (ListSetAdapterAction). */
    public final void update(Function0<Unit> change) {
        change.invoke();
    }

    public final class Updater {
        public final void trigger() {
            List<ModelItem<?>> next = new ArrayList<>();
            List<ModelItem<?>> extra = additionalViews != null ? additionalViews.getValue() : null;
            if (extra != null) next.addAll(extra);
            ListInfo info = items.getValue();
            RowStyle style = viewFactory;
            if (info != null && info.info != null && style != null) {
                for (Holder<?> holder : info.info.getFlatItems()) {
                    if (!(holder instanceof EntityHolder)) continue;
                    EntityHolder<?> entity = (EntityHolder<?>) holder;
                    next.add(new ModelItem<>(new EntityViewStyleInfo(entity, (app.filter.display.ListDisplayInfo) info.info),
                            entity.entity.getLatestUid().hashCode(), style.getHolder()));
                }
            }
            rows = next;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        listeners.add(LifecycleOwners.getAsUIThreadLifecycleOwner(recyclerView).observeLatest(items, value -> {
            updater.trigger();
            return Unit.INSTANCE;
        }));
        if (additionalViews != null) {
            listeners.add(LifecycleOwners.getAsUIThreadLifecycleOwner(recyclerView).observeLatest(additionalViews, value -> {
                updater.trigger();
                return Unit.INSTANCE;
            }));
        }
        updater.trigger();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (ListenerHolder<?> listener : listeners) listener.detachFromOwner();
        listeners.clear();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public long getItemId(int position) {
        return rows.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).viewType.id;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (ModelItem<?> row : rows) {
            if (row.viewType.id == viewType) {
                View view = ((ViewType<Object, View>) row.viewType).viewCreator.invoke(parent.getContext());
                return new RowHolder(view);
            }
        }
        throw new IllegalStateException("No row of view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ModelItem<?> row = rows.get(position);
        ((ViewType<Object, View>) row.viewType).viewBinder.invoke(holder.itemView, row.item);
    }

    /** An entity row is dragged only while the list shows the user's own order (a slotted sorter), unfiltered. */
    @Override
    public boolean onCheckCanStartDrag(@NonNull RowHolder holder, int position, int x, int y) {
        ListInfo info = items.getValue();
        return rows.get(position).item instanceof EntityViewStyleInfo && info != null && info.info.sorter != null
                && info.info.sorter.isSlotted() && info.info.filter == null;
    }

    /** Entity rows move among themselves, below the additional rows. */
    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull RowHolder holder, int position) {
        int first = 0;
        while (first < rows.size() && !(rows.get(first).item instanceof EntityViewStyleInfo)) first++;
        return new ItemDraggableRange(first, rows.size() - 1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        List<ModelItem<?>> moved = new ArrayList<>(rows);
        moved.add(toPosition, moved.remove(fromPosition));
        rows = moved;
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    /** Dropping stores the new order of the list's items, first to last (ReorderUserListItemsEvent). */
    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        ListInfo info = items.getValue();
        if (!result || fromPosition == toPosition || info == null) return;
        List<String> uids = new ArrayList<>();
        Set<String> edited = new HashSet<>();
        edited.add(info.info.user.getLatestUid());
        edited.add(info.list.getLatestUid());
        for (ModelItem<?> row : rows) {
            if (!(row.item instanceof EntityViewStyleInfo)) continue;
            String uid = ((EntityViewStyleInfo) row.item).entityOrSlot.entity.getLatestUid();
            uids.add(uid);
            edited.add(uid);
        }
        // With ascending set, the manual order shows the highest index first (sortedByOrder).
        if (info.info.sorter.ascending) Collections.reverse(uids);
        Map<String, Object> extras = new HashMap<>();
        extras.put("items", uids);
        extras.put("user_list", info.list.getLatestUid());
        new ReorderUserListItemsEvent(ViewUtils.generateUUID(), info.info.user, Instant.now(), 1, extras, new FakeUidsInfo(), edited).save();
    }

    public static final class RowHolder extends AbstractDraggableItemViewHolder {
        public RowHolder(View view) {
            super(view);
        }
    }
}
