/*
 * Fallback mapping for label text: returns the given string unchanged, or the string resource
 * everyfad_anything when it is null, so a label with no value still shows text instead of being
 * blank.
 */
package app.filter.display;

import app.util.ViewUtils;
import app.core.StringResources2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextOrDefault extends Lambda<String> implements Function2<WorkContext, String, String> {
	public static final TextOrDefault INSTANCE = new TextOrDefault();

	public TextOrDefault() {
		super(2);
	}

	public final String invoke(WorkContext $receiver, String result) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		return result == null ? ViewUtils.getString(StringResources2.everyfad_anything) : result;
	}
}
