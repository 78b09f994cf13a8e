/*
 * Tells whether an image signal holds a loaded image.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HasImagePredicate extends Lambda<Boolean> implements Function1<Signal<? extends Image>, Boolean> {
	
	public static final HasImagePredicate instance = new HasImagePredicate();
	/**
	 * Alias of instance; both fields refer to the same object.
	 */
	public static final HasImagePredicate INSTANCE = instance;
	
	public HasImagePredicate() {
		super(1);
	}
	
	@Override
	public Boolean invoke(Signal<? extends Image> signal) {
		Intrinsics.checkNotNullParameter(signal, "it");
		// Any signal other than Loaded, or a Loaded one whose value is null, yields false.
		return (signal instanceof Loaded) && ((Loaded) signal).value != null;
	}
}
