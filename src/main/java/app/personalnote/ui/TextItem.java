package app.personalnote.ui;

import android.content.Context;
import android.widget.TextView;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.ui.binding.ImageBindings;
import app.ui.util.ViewStyles;
import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An {@link InfoSectionBase.Item} which shows a {@link TextView} embedded (use {@link #getContentView()} to get a reference to it).
 */
public final class TextItem extends InfoSectionBase.Item<TextView> {

	public static final Companion Companion = new Companion(null);

	public final Observable<String> text;

	public TextItem(Context context, Observable<String> text, int drawableId, int stringId, Integer maxLines, int defaultMask) {
		// Never shows a divider.
		super(false, createTextView(context, defaultMask), drawableId, stringId);
		this.text = text;
		// compensates for the start padding of the text view
		contentPadding -= Dimens.DP8;

		TextView view = getContentView();
		if ((defaultMask & 0x10) == 0 && maxLines != null) {
			view.setMaxLines(maxLines);
		}
		ImageBindings.setText(view, this.text, false);
		hidden.bindTo(FlowOpsKt.valueOr(FlowKt.asBoolean(this.text), Boolean.FALSE));
	}

	/**
	 * Only bit 0x10 is read. For example, mask 0x11 gives one line, while mask 0x01 keeps the
	 * TextView's own line limit.
	 */
	private static TextView createTextView(Context context, int defaultMask) {
		// bit 0x10 of the mask selects the default limit of one line
		Integer maxLines;
		if ((defaultMask & 0x10) != 0) {
			maxLines = 1;
		} else {
			maxLines = null;
		}
		TextView out = new TextView(context, null, android.R.attr.textAppearanceSmall);
		ViewStyles.applyTextStyleWithDefaults(out, null, 2);
		if (maxLines != null) {
			out.setMaxLines(maxLines);
		}
		// This 8dp start padding is what the constructor subtracts from contentPadding; change
		// both together.
		out.setPadding(Dimens.DP8, 0, 0, 0);

		return out;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
