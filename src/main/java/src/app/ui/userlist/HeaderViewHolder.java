package app.ui.userlist;

import android.view.View;

import f.g.a.a.a.d.a;

/**
 * Keeps contentView separately from the itemView given to the superclass.
 */
public final class HeaderViewHolder extends a {

	public final View contentView;

	public HeaderViewHolder(View contentView, View itemView) {
		super(itemView);
		this.contentView = contentView;
	}
}
