/*
 * Shows observable note text in a collapsible, expandable text view inside a divided info-section
 * item. It hides the item according to that text.
 */
package app.personalnote.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.ui.binding.ImageBindings;
import app.ui.card2.ExpandableTextView;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteTextItem extends InfoSectionBase.Item<ExpandableTextView> {

	public static final Companion Companion = new Companion(null);

	public final Observable<String> text;

	public NoteTextItem(Context context, Observable<String> text, int drawableId, int stringId, int maxLines) {
		super(true, createTextView(context, maxLines), drawableId, stringId);
		this.text = text;
		// compensates for the start padding of the text view
		contentPadding -= Dimens.DP8;

		ImageBindings.setText(getContentView().getTextView(), this.text, false);
		// The FALSE fallback keeps the item shown until the text observable yields, so it does not
		// flicker hidden while loading.
		hidden.bindTo(FlowOpsKt.valueOr(FlowKt.asBoolean(this.text), Boolean.FALSE));
	}

	/**
	 * maxLines sets how many lines the view shows while collapsed. The DP8 start padding is the
	 * amount the constructor subtracts from the item's content padding.
	 */
	private static ExpandableTextView createTextView(Context context, int maxLines) {
		ExpandableTextView out = new ExpandableTextView(context, null, android.R.attr.textAppearanceSmall);
		ViewStyles.applyTextStyleWithDefaults(out.getTextView(), null, 2);
		out.setUnderlineColor(ColorScheme.UNDERLINE);
		out.setMaxLines(maxLines);
		out.getTextView().setPadding(Dimens.DP8, 0, 0, 0);
		out.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return out;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
