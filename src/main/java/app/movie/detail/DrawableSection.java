package app.movie.detail;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.widget.InfoSectionBase;

/**
 * A section whose info view is a tinted icon, described by the title string.
 */
public class DrawableSection<V extends View> extends SectionBase<V> {

	public DrawableSection(boolean divider, V contentView, Drawable icon, int titleId) {
		super(divider, contentView, InfoSectionBase.createIconView(contentView.getContext(), icon, true,
				contentView.getContext().getString(titleId)));
	}
}
