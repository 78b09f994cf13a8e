/*
 * Combines a load signal with a boolean flag into one boolean: true only when the signal is a
 * Loaded and the flag is true, so any other signal state yields false.
 */
package app.consumed.fastcreator;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExtraPerkFilter extends Lambda implements Function2 {
	public static final ExtraPerkFilter instance = new ExtraPerkFilter();

	public ExtraPerkFilter() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {
		Signal os = (Signal) o;
		boolean enabled = (Boolean) o1;
		Intrinsics.checkNotNullParameter(os, "os");
		return os instanceof Loaded && enabled;
	}
}
