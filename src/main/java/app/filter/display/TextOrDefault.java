package app.filter.display;

import app.core.StringResources2;
import app.data.async.WorkContext;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class TextOrDefault extends k implements p<WorkContext, String, String> {
	public static final TextOrDefault INSTANCE = new TextOrDefault();

	public TextOrDefault() {
		super(2);
	}

	/**
	 * Null is replaced by a fallback built from StringResources2.everyfad_anything. Non-null
	 * results pass through unchanged.
	 */
	public final String invoke(WorkContext $receiver, String result) {
		j.e($receiver, "$receiver");
		return result == null ? j3.a.a.a.e.v3(StringResources2.everyfad_anything) : result;
	}
}
