package app.filter.display;

import app.data.async.WorkContext;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class AlphaIfNotNull extends k implements p<WorkContext, String, Float> {
	public static final AlphaIfNotNull INSTANCE = new AlphaIfNotNull();

	public AlphaIfNotNull() {
		super(2);
	}

	/**
	 * Missing text is drawn at half opacity, alongside the fallback text shown by TextOrDefault.
	 */
	public final Float invoke(WorkContext $receiver, String text) {
		j.e($receiver, "$receiver");
		return text != null ? 1.0F : 0.5F;
	}
}
