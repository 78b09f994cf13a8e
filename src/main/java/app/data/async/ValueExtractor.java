/*
 * Maps a Loaded to its value and any other object, including null, to null, so a Loaded holding
 * null and a Loading both give null.
 */
package app.data.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueExtractor extends Lambda implements Function1 {
	public static final ValueExtractor INSTANCE = new ValueExtractor();

	@Override
	public Object invoke(Object obj) {
		Object obj2 = null;
		if (!(obj instanceof Loaded)) {
			obj = null;
		}
		Loaded loaded = (Loaded) obj;
		if (loaded != null) {
			obj2 = loaded.value;
		}
		return obj2;
	}

	public ValueExtractor() {
		super(1);
	}
}
