/*
 * Draggable row holder for the user list: it keeps the card binding and the container view group
 * next to the item view passed to the drag-and-drop base class.
 */
package app.ui.userlist;

import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import app.ui.card.CardViews;

public final class UserListViewHolder extends AbstractDraggableItemViewHolder {
    public final CardViews binding;
    public final ViewGroup container;

    public UserListViewHolder(ViewGroup viewGroup, CardViews mediaCard, View view) {
        super(view);
        this.container = viewGroup;
        this.binding = mediaCard;
    }
}
