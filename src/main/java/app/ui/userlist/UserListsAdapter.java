package app.ui.userlist;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import org.threeten.bp.Instant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core2.TaggedData;
import app.dataflow.Field2;
import app.dataflow.android.LifecycleOwners;
import app.event.list.ListReorderEvent;
import app.sync.FakeUidsInfo;
import app.ui.card.CardViews;
import app.util.ViewUtils;
import f.a.c.observer.ListenerHolder;
import kotlin.Pair;
import kotlin.Unit;

/**
 * The rows of the lists screen: one card per list of the user, in the user's order. A row can be
 * dragged to another place; dropping it stores the new order of the lists (ListReorderEvent).
 * The rows follow {@link #itemsSource} while the adapter is attached to a RecyclerView.
 */
public final class UserListsAdapter extends RecyclerView.Adapter<UserListViewHolder> implements DraggableItemAdapter<UserListViewHolder> {
    public final Context context;
    /** The user and, for each of the user's lists, its aggregation and its entry for the service. */
    public final Field2<TaggedData<List<Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>>>> itemsSource;
    /** The items the rows show now: a snapshot of itemsSource, reordered while a row is dragged. */
    public TaggedData<List<Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>>> displayedItems;
    private ListenerHolder<?> listener;

    @SuppressWarnings("unchecked")
    public UserListsAdapter(Context context, Field2 itemsSource) {
        this.context = context;
        this.itemsSource = itemsSource;
        this.displayedItems = this.itemsSource.getValue();
        setHasStableIds(true);
    }

    private List<Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>> items() {
        TaggedData<List<Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>>> shown = displayedItems;
        return shown == null || shown.data == null ? Collections.emptyList() : shown.data;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Every new value of the source replaces the rows at once, on the UI thread (the source
        // emits on the data flow's worker threads).
        listener = LifecycleOwners.getAsUIThreadLifecycleOwner(recyclerView).observeLatest(itemsSource, items -> {
            new ReloadAction(this).invoke();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (listener != null) {
            listener.detachFromOwner();
            listener = null;
        }
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    @Override
    public long getItemId(int position) {
        return items().get(position).getFirst().getLatestUid().hashCode();
    }

    @NonNull
    @Override
    public UserListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardViews card = CardViews.viewPool.acquire(parent.getContext());
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new UserListViewHolder(container, card, container);
    }

    @Override
    public void onBindViewHolder(@NonNull UserListViewHolder holder, int position) {
        // The card shows the list as the user of the items sees it.
        ListUser_Aggregation aggregation = items().get(position).getFirst();
        holder.binding.controller.state.setValue((TaggedData) ViewUtils.tagWithUser(aggregation, displayedItems.user));
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull UserListViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull UserListViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        List<Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>> moved = new ArrayList<>(items());
        moved.add(toPosition, moved.remove(fromPosition));
        displayedItems = ViewUtils.tagWithUser(moved, displayedItems.user);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        if (!result || fromPosition == toPosition || displayedItems == null) return;
        // The new order is stored as the list of the service entries' uids, first to last.
        List<String> uids = new ArrayList<>();
        Set<String> edited = new HashSet<>();
        edited.add(displayedItems.user.getLatestUid());
        for (Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation> item : items()) {
            if (item.getSecond() == null) continue;
            String uid = item.getSecond().getLatestUid();
            uids.add(uid);
            edited.add(uid);
        }
        Map<String, List<String>> extras = new HashMap<>();
        extras.put(ListReorderEvent.EXTRA_EVERYFAD_SERVICE_LIST_USER_AGGREGATIONS, uids);
        new ListReorderEvent(ViewUtils.generateUUID(), displayedItems.user, Instant.now(), 1, extras, new FakeUidsInfo(), edited).save();
    }
}
