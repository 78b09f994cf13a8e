/*
 * Maps a possibly null label text to an alpha value: 1.0 when text is present and 0.5 when it is
 * null, so an unset label is drawn dimmed.
 */
package app.filter.display;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlphaIfNotNull extends Lambda<Float> implements Function2<WorkContext, String, Float> {
	public static final AlphaIfNotNull INSTANCE = new AlphaIfNotNull();

	public AlphaIfNotNull() {
		super(2);
	}

	public final Float invoke(WorkContext $receiver, String text) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		return text != null ? 1.0F : 0.5F;
	}
}
