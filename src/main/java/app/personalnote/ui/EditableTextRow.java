/*
 * Builds an info-section row with selectable, observable text and a 40dp edit button that triggers
 * the given action. It hides the row based on that text. The row is a vertically centered
 * LinearLayout whose children are attached in a fixed order: first the text, then the button, and
 * finally the row itself through its factory provider.
 */
package app.personalnote.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DrawableIds;
import app.dataflow.Field2;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.ui.binding.ImageBindings;
import app.ui.util.ViewStyles;
import app.ui.theme.ViewFactories;
import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.util.ViewUtils;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchSupplier;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import app.view.pool.ViewPool;
import app.view.pool.ViewPools;
import kotlin.Unit;

public final class EditableTextRow extends InfoSectionBase.Item<LinearLayout> {
	public final Observable<String> text;

	public EditableTextRow(Context context, boolean divider, Observable<String> text, int drawableId, int stringId, Integer maxLines, Field2<? extends View.OnClickListener> editAction) {
		super(divider, createRow(context, text, editAction), drawableId, stringId);
		this.text = text;

		// Hidden while the text is blank (asBoolean). Until that yields a value, orDefault
		// keeps hidden false, so the row is shown.
		hidden.bindTo(FlowOpsKt.valueOr(FlowKt.asBoolean(text), Boolean.FALSE));
	}

	private static LinearLayout createRow(Context context, Observable<String> text, Field2<? extends View.OnClickListener> editAction) {
		ViewFactory rowFactory = ViewFactoryKt.fromContext(context).newLinearLayout();
		ViewFactoryProvider rowContext = rowFactory.viewCreator;
		// The row is created now but attached only at the end, after both children are added, so
		// it is never attached while half-built.
		LinearLayout row = (LinearLayout) rowFactory.creator.invoke(rowContext.context);
		ViewUtils.setPaddingAll(row, Dimens.DP8);
		row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		row.setGravity(Gravity.CENTER_VERTICAL);

		// the text takes all the width left by the edit button
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewUtils.isVertical(row) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// This provider's attach callback is what adds the text to the row. It runs only once the
		// text is styled and bound, and because it runs before the button is added, the text stays
		// the first child.
		ViewFactory textFactory = new ViewFactoryProvider(row.getContext(), view -> {
			// Width 0 with weight 1 overrides the orientation-based width, so LinearLayout gives
			// the text all space left after the button. For example, a 400px content width and a
			// 120px button (40dp at density 3) leave 280px for the text.
			textParams.width = 0;
			textParams.weight = 1.0F;
			row.addView(view, textParams);
			return Unit.INSTANCE;
		}).newTextView();
		ViewFactoryProvider textContext = textFactory.viewCreator;
		TextView textView = (TextView) textFactory.creator.invoke(textContext.context);
		ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
		ImageBindings.setText(textView, text, false);
		textView.setTextIsSelectable(true);
		textContext.attach.invoke(textView);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(!ViewUtils.isVertical(row) ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ViewPool prefetcher = ViewPools.imageButtons;
		// The button is taken from the shared image-button pool through a prefetch supplier rather
		// than constructed directly.
		ImageButton button = (ImageButton) new PrefetchSupplier(prefetcher).invoke(row.getContext());
		button.setImageResource(DrawableIds.ic_edit_black_alt_24dp);
		ViewBindingsKt.setOnClickListener(button, editAction);
		ViewStyles.applyImageBackgroundTintWithDefaults(button, null, 2);
		ViewStyles.applyImageTintWithDefaults(button, null, 2);
		// The fixed 40dp square replaces the orientation-based width chosen above, so the button's
		// size is the same in either orientation.
		buttonParams.width = ViewUtils.dpToPx(row, 40);
		buttonParams.height = ViewUtils.dpToPx(row, 40);
		row.addView(button, buttonParams);

		rowContext.attach.invoke(row);
		return row;
	}
}
