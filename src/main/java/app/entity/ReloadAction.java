/*
 * Error action that flushes its attribute; onDownloadError attaches one to each attribute of a
 * failed batch.
 */
package app.entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0<Unit> {
	public final Attribute<?> attribute;

	@Override
	public Unit invoke() {
		this.attribute.flush();
		return Unit.INSTANCE;
	}

	public ReloadAction(Attribute<?> attr) {
		super();
		this.attribute = attr;
	}
}
