/*
 * Turns an integer signal into an int, using the loaded value when there is one and the context's
 * primary dark color otherwise.
 */
package app.ui.explore;

import android.content.Context;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.util.ColorUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FallbackIntResolver extends Lambda<Integer> implements Function1<Signal<? extends Integer>, Integer> {
	public final Context context;

	public FallbackIntResolver(Context context){
		super(1);
		this.context = context;
	}

	@Override
	public Integer invoke(Signal<? extends Integer> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// A signal that is not Loaded, or a Loaded one holding null, falls back to
		// ColorUtils.getPrimaryDarkColor for the stored context.
		Loaded loaded = (Loaded)(!(it instanceof Loaded) ? null : it);
		Integer value;
		int intValue;
		if(loaded != null && (value = (Integer)loaded.value) != null){
			intValue = value;
		} else {
			intValue = ColorUtils.getPrimaryDarkColor(this.context);
		}
		return intValue;
	}
}
