/*
 * Creates the subtitle TextView for a MediaCard2 when the card's lazy subtitle value is first
 * read. It builds small text in the card's view-factory context and styles it. The text is limited
 * to two ellipsized lines, starts hidden, and is added to the card at child index 2 with 4 dp side
 * margins before the target's action receives it.
 */
package app.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.theme.ViewFactories;
import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.TextViewFactory;
import ui.view.factory.ViewFactoryProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubtitleViewFactory extends Lambda<TextView> implements Function0<TextView> {
	
	public final MediaCard2 view;
	
	@Override
	public TextView invoke() {
		final TextViewFactory<TextView> spec = ViewFactories.getSmallText(ViewFactoryKt.fromView(this.view));
		final ViewFactoryProvider target = spec.viewCreator;
		final View created = (View) spec.creator.invoke(target.context);
		final TextView subtitle = (TextView) created;
		// Applies the shared text style before the subtitle's own line and visibility settings
		// below.
		ViewStyles.applyTextStyle(subtitle);
		subtitle.setMaxLines(2);
		// Starts as GONE, so it takes no space in the card until it is made visible.
		subtitle.setVisibility(View.GONE);
		subtitle.setEllipsize(TextUtils.TruncateAt.END);
		final LinearLayout.LayoutParams sLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 4 dp side margins, converted with the subtitle's own density; top and bottom stay 0.
		sLayoutParams.setMargins(ViewUtils.dpToPx(subtitle, 4), 0, ViewUtils.dpToPx(subtitle, 4), 0);
		// Inserted right below the title
		this.view.addView(subtitle, 2, sLayoutParams);
		// The target's action receives the view only after it is styled and attached.
		target.action.invoke(created);
		return subtitle;
	}
	
	public SubtitleViewFactory(MediaCard2 card) {
		super(0);
		this.view = card;
	}
}
