package app.ui.widget;

import app.dataflow.operators.ParcelUtil;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.util.ViewUtils;
import app.util.function.Supplier;
import kotlin.jvm.functions.Function0;

/**
 * A vertical panel of sections, each a row with an icon at the start and its content beside it.
 * A section shows only while its visible field is true. The panel is at most maxWidth wide.
 */
public class InfoSectionBase extends LinearLayout {

	/**
	 * The sections in display order; items is the same list.
	 */
	public final List<Section<?>> sections = new ArrayList<>();
	public final List<Section<?>> items = sections;

	public final int maxWidth;

	public int childVerticalMargin = Dimens.DP8;
	public int lateralMargin = Dimens.DP16;

	public InfoSectionBase(Context context, int maxWidth) {
		super(context);
		this.maxWidth = maxWidth;
		setupSection();
	}

	/**
	 * Lays the panel out vertically, with the lateral margin as its side padding.
	 */
	public void setupSection() {
		setOrientation(VERTICAL);
		setPadding(lateralMargin, getPaddingTop(), lateralMargin, getPaddingBottom());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (maxWidth > 0 && width > maxWidth) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void addSection(Section<?> section, int index) {
		sections.add(index, section);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = childVerticalMargin;
		params.bottomMargin = childVerticalMargin;
		addView(section, index, params);
	}

	public void addItem(Section<?> item, int index) {
		addSection(item, index);
	}

	public void addItem(Section<?> item) {
		addSection(item, sections.size());
	}

	public void insertChild(Section<?> item, int index) {
		addSection(item, index);
	}

	public void addChild(Section<?> item) {
		addSection(item, sections.size());
	}

	public void removeAllSections() {
		sections.clear();
		removeAllViews();
	}

	/**
	 * The vertical margin of each section, for the sections added from now on.
	 */
	public void setChildVerticalMargin(int margin) {
		childVerticalMargin = margin;
	}

	public void setLateralMargin(int margin) {
		lateralMargin = margin;
		setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
	}

	/**
	 * Shows the sections of the field, replacing the ones shown before each time it changes.
	 */
	public void setDetailsInfo(Field2<? extends List<? extends Section<?>>> details) {
		ViewUtils.observe(this, details, true, (InfoSectionBase view, List<? extends Section<?>> list) -> {
			view.removeAllSections();
			if (list != null) {
				for (Section<?> section : list) {
					if (section.getParent() instanceof ViewGroup) {
						((ViewGroup) section.getParent()).removeView(section);
					}
					view.addSection(section, view.sections.size());
				}
			}
			return kotlin.Unit.INSTANCE;
		});
	}

	/**
	 * An icon view showing icon, described by iconAlt; with tooltip, a long click shows iconAlt.
	 */
	public static ImageView createIconView(Context context, Drawable icon, boolean tooltip, String iconAlt) {
		ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(icon);
		setupIconView(iconView, iconAlt, tooltip);
		return iconView;
	}

	/**
	 * Sizes the icon view for a section row, tints it with the control color and describes it.
	 */
	public static void setupIconView(ImageView iconView, String iconAlt, boolean tooltip) {
		iconView.setLayoutParams(new LayoutParams(Dimens.DP24, Dimens.DP24));
		iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		iconView.setColorFilter(ColorUtils.getControlColor(iconView.getContext()));
		setIconDescription(iconView, iconAlt, tooltip);
	}

	public static void setIconDescription(ImageView iconView, String iconAlt, boolean tooltip) {
		setContentDescription(iconView, iconAlt, tooltip);
	}

	/**
	 * Describes the view for accessibility; with tooltip, a long click shows the description.
	 */
	public static void setContentDescription(View view, String description, boolean tooltip) {
		view.setContentDescription(description);
		if (tooltip) {
			view.setLongClickable(true);
			view.setOnLongClickListener(new TooltipLongClickListener(description));
		}
	}

	public static void showTooltip(String text, View anchor) {
		Toast.makeText(anchor.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * One row of the panel: the info (icon) view at the start, the content view filling the rest.
	 * A divider section draws a line above itself. The row is shown while visible is true and
	 * hidden is false.
	 */
	public static class Section<V extends View> extends LinearLayout {
		public final V contentView;
		public final View infoView;
		public final boolean divider;
		public final WritableField<Boolean> visible = new ObservableField<>(true);
		/** Hides the row while true (items bind it to "nothing to show"). */
		public final WritableField<Boolean> hidden = new ObservableField<>(false);
		/**
		 * The margin between the info view and the content. Callers lower it under either name
		 * (an icon item to 0, a text item by the start padding its text view gets), so the smaller
		 * of the two is used.
		 */
		public int startPadding = Dimens.DP16;
		public int contentPadding = Dimens.DP16;
		private android.graphics.drawable.GradientDrawable dividerLine;

		public Section(boolean divider, V contentView, View infoView) {
			super(contentView.getContext());
			this.divider = divider;
			this.contentView = contentView;
			this.infoView = infoView;
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			if (divider) {
				// A ColorDrawable has no size, which would make the line -1 px high: this one is 1 px.
				android.graphics.drawable.GradientDrawable line = new android.graphics.drawable.GradientDrawable();
				line.setColor(0x1F000000);
				line.setSize(1, 1);
				dividerLine = line;
			}
			if (infoView != null) {
				addView(infoView);
			}
			LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			addView(contentView, params);
			ViewUtils.observe(this, ParcelUtil.combineTwoFields(visible, hidden, (Boolean shown, Boolean isHidden) ->
					Boolean.TRUE.equals(shown) && !Boolean.TRUE.equals(isHidden)), true, (Section<V> view, Boolean shown) -> {
				view.setVisibility(Boolean.TRUE.equals(shown) ? VISIBLE : GONE);
				return kotlin.Unit.INSTANCE;
			});
		}

		public Section(boolean divider, Supplier<? extends V> contentCreator, Supplier<? extends View> infoCreator) {
			this(divider, contentCreator.get(), infoCreator.get());
		}

		public Section(boolean divider, Function0<? extends V> contentCreator, Function0<? extends View> infoCreator) {
			this(divider, contentCreator.invoke(), infoCreator.invoke());
		}

		/**
		 * A tiled icon is a logo shown at its own size and colors; otherwise it is a tinted icon.
		 */
		public Section(boolean divider, V contentView, Drawable icon, boolean isTiled, String iconAlt) {
			this(divider, contentView, isTiled ? logoView(contentView.getContext(), icon, iconAlt)
					: createIconView(contentView.getContext(), icon, true, iconAlt));
		}

		public Section(boolean divider, V contentView, int iconId, boolean isTiled, int iconAltId) {
			this(divider, contentView, contentView.getContext().getResources().getDrawable(iconId), isTiled,
					contentView.getContext().getString(iconAltId));
		}

		public V getContentView() {
			return contentView;
		}

		public View getInfoView() {
			return infoView;
		}

		@Override
		protected void dispatchDraw(android.graphics.Canvas canvas) {
			super.dispatchDraw(canvas);
			if (dividerLine != null) {
				dividerLine.setBounds(0, 0, getWidth(), dividerLine.getIntrinsicHeight());
				dividerLine.draw(canvas);
			}
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int margin = Math.min(startPadding, contentPadding);
			if (contentView.getLayoutParams() instanceof MarginLayoutParams
					&& ((MarginLayoutParams) contentView.getLayoutParams()).getMarginStart() != margin) {
				((MarginLayoutParams) contentView.getLayoutParams()).setMarginStart(margin);
				requestLayout();
			}
			super.onLayout(changed, l, t, r, b);
		}

		private static ImageView logoView(Context context, Drawable icon, String iconAlt) {
			ImageView logo = new ImageView(context);
			logo.setImageDrawable(icon);
			logo.setAdjustViewBounds(true);
			logo.setMaxWidth(Dimens.DP64);
			logo.setMaxHeight(Dimens.DP48);
			InfoSectionBase.setContentDescription(logo, iconAlt, true);
			return logo;
		}
	}

	/**
	 * A section whose icon is a tinted icon with its description.
	 */
	public static class Item<V extends View> extends Section<V> {
		public Item(boolean divider, V contentView, Drawable icon, String iconAlt) {
			super(divider, contentView, icon, false, iconAlt);
		}

		public Item(boolean divider, V contentView, int iconId, int iconAltId) {
			super(divider, contentView, iconId, false, iconAltId);
		}
	}

	/**
	 * An item row, built from its content view or from a function creating it.
	 */
	public static class RowInfo<V extends View> extends Item<V> {
		public RowInfo(boolean divider, V contentView, int iconId, int iconAltId) {
			super(divider, contentView, iconId, iconAltId);
		}

		public RowInfo(Context context, boolean divider, Function0<? extends V> contentCreator, int iconId, boolean tooltip, int iconAltId) {
			super(divider, contentCreator.invoke(), context.getResources().getDrawable(iconId), context.getString(iconAltId));
			InfoSectionBase.setContentDescription(infoView, context.getString(iconAltId), tooltip);
			if (!tooltip) {
				infoView.setOnLongClickListener(null);
				infoView.setLongClickable(false);
			}
		}
	}

	/**
	 * A section whose content and info views both come from functions.
	 */
	public static class ContentInfo<V extends View> extends Section<V> {
		public ContentInfo(boolean divider, Function0<? extends V> contentCreator, Function0<? extends View> infoCreator) {
			super(divider, contentCreator, infoCreator);
		}
	}
}
