package app.personalnote.ui;

import android.content.Context;

import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.ui.widget2.FlowLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An {@link InfoSectionBase.Item item} whose content is a {@link FlowLayout}.
 * <p><b>The content setupper is applied to a newly created {@link FlowLayout} before injecting it as content of this item.</b>
 */
public final class ContentIconItem extends InfoSectionBase.Item<FlowLayout> {

	public static final Companion Companion = new Companion(null);

	public ContentIconItem(Context context, boolean divider, Function1<? super FlowLayout, Unit> contentSetupper, int icon, String iconAlt) {
		super(divider, createFlowLayout(context, contentSetupper), context.getResources().getDrawable(icon), iconAlt);
	}

	private static FlowLayout createFlowLayout(Context context, Function1<? super FlowLayout, Unit> contentSetupper) {
		final FlowLayout out = new FlowLayout(context);
		out.setMargin(Dimens.DP4);
		out.setFlowAlgorithm(FlowLayout.SORTED_ALGORITHM);

		// Runs after the margin and flow algorithm are set, so it can override either, and before
		// the layout is handed to the item.
		contentSetupper.invoke(out);
		return out;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
