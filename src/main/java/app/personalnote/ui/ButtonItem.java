/*
 * Wraps a material button in an info-section item without a divider, with the caller finishing the
 * button's setup.
 */
package app.personalnote.ui;

import android.content.Context;

import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;
import app.ui.widget.InfoSectionBase;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An {@link InfoSectionBase.Item item} that holds an {@link ItemView} button.
 */
public final class ButtonItem extends InfoSectionBase.Item<ItemView> {

	public static final Companion Companion = new Companion(null);

	public ButtonItem(Context context, int icon, int stringId, Function1<? super ItemView, Unit> buttonSetupper) {
		super(false, createItemView(context, buttonSetupper), icon, stringId);
	}

	private static ItemView createItemView(Context context, Function1<? super ItemView, Unit> buttonSetupper) {
		ViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromContext(context));
		ViewFactoryProvider buildContext = factory.viewCreator;
		// Order matters here. The factory creates and configures the button and attaches it
		// through its provider before the caller's setupper runs. As a result, the caller always
		// works on a fully built, attached button.
		ItemView out = (ItemView) factory.creator.invoke(buildContext.context);
		ItemView.configure(out, false, 1, null);
		buildContext.attach.invoke(out);
		buttonSetupper.invoke(out);
		return out;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
