package app.movie.detail;

import android.view.View;

import app.util.function.Supplier;

import app.ui.widget.InfoSectionBase;

/**
 * A section of the movie detail panel. Its content margin is extraTopPadding, which a card lowers by
 * the start padding its container already has (as a text item lowers contentPadding).
 */
public class SectionBase<V extends View> extends InfoSectionBase.Section<V> {
	public int extraTopPadding;

	public SectionBase(boolean divider, V contentView, View infoView) {
		super(divider, contentView, infoView);
		extraTopPadding = contentPadding;
	}

	@SuppressWarnings("unchecked")
	public SectionBase(boolean divider, Supplier contentCreator, Supplier infoCreator) {
		this(divider, (V) contentCreator.get(), (View) infoCreator.get());
	}

	/**
	 * Applies the current padding and visibility of the section.
	 */
	public void render() {
		setVisibility(Boolean.FALSE.equals(visible.getValue()) ? GONE : VISIBLE);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		contentPadding = extraTopPadding;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
