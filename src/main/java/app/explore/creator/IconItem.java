/*
 * Info section whose content comes from a supplied function and whose view is built on demand by
 * IconViewFactory as an icon, optionally labelled.
 */
package app.explore.creator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.widget.InfoSectionBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IconItem<V extends View> extends InfoSectionBase.Section<V> {

	public static final Companion Companion = new Companion(null);

	/**
	 * With i = 32 the label is shown whatever showLabel says; with i = 0 the passed showLabel is
	 * used.
	 */
	public IconItem(Context context, boolean loaded, Function0 contentCreator, Drawable icon, String iconAlt, boolean showLabel, int i) {
		super(loaded,
				new ContentSupplier(
						(Function0) checkParameter(contentCreator, "contentCreator")
				),
				new IconViewFactory<>(
						(Context) checkParameter(context, "context"),
						(Drawable) checkParameter(icon, "icon"),
						(String) checkParameter(iconAlt, "iconAlt"),
						// bit 0x20 of the mask: showLabel left at its default
						(i & 32) != 0 ? true : showLabel
				));
		// Assigned after super, so it replaces any start padding the base constructor set.
		this.startPadding = 0;
	}

	/**
	 * Null-checks an argument and hands it back, which lets the checks run inline inside the super
	 * call.
	 */
	private static <T> T checkParameter(T t, String str) {
		Intrinsics.checkNotNullParameter(t, str);
		return t;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker constructorMarker) {
		}
	}
}
