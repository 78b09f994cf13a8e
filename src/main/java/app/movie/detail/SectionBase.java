package app.movie.detail;

import android.view.View;

import app.util.function.Supplier;

import app.ui.widget.InfoSectionBase;

/**
 * A section of the movie detail panel. Its top padding is extraTopPadding, which a card lowers by
 * the padding its container already has.
 */
public class SectionBase<V extends View> extends InfoSectionBase.Section<V> {
	public int extraTopPadding;

	public SectionBase(boolean divider, V contentView, View infoView) {
		super(divider, contentView, infoView);
		extraTopPadding = getPaddingTop();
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
		if (getPaddingTop() != extraTopPadding) {
			setPadding(getPaddingLeft(), extraTopPadding, getPaddingRight(), getPaddingBottom());
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
