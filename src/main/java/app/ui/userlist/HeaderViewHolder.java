/*
 * Holds a draggable row's item view together with a separate content view, which is exposed for
 * binding row content.
 */
package app.ui.userlist;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

public final class HeaderViewHolder extends AbstractDraggableItemViewHolder {

	public final View contentView;

	public HeaderViewHolder(View contentView, View itemView) {
		super(itemView);
		this.contentView = contentView;
	}
}
