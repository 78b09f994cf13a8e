/*
 * Error action that flushes its attribute; run attaches it to attributes the batch response left
 * without a value.
 */
package app.entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0<Unit> {
	public final Attribute<?> attribute;

	@Override
	public Unit invoke() {
		this.attribute.flush();
		return Unit.INSTANCE;
	}

	public RefreshAction(Attribute<?> attr) {
		super();
		this.attribute = attr;
	}
}
