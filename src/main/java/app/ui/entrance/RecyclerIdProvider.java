/*
 * IdProvider that asks a RecyclerView for the child's view holder and returns its item id.
 */
package app.ui.entrance;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Uses the item id of the child's {@link RecyclerView.ViewHolder}.
 */
public class RecyclerIdProvider implements ChildEntranceAnimator.IdProvider {

    @Override
    public long getItemId(ChildEntranceAnimator childEntranceAnimator, ViewGroup viewGroup, View child) {
        // The group must be a RecyclerView or the cast fails; an id of -1, RecyclerView's NO_ID,
        // makes the animator ignore the child.
        RecyclerView.ViewHolder viewHolderIfAttached = ((RecyclerView) viewGroup).getChildViewHolder(child);
        return viewHolderIfAttached.getItemId() != -1 ? viewHolderIfAttached.getItemId() : -1L;
    }
}
