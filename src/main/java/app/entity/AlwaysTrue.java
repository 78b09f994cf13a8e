/*
 * A zero-argument function that always returns Boolean.TRUE, shared through its single INSTANCE.
 */
package app.entity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrue extends Lambda<Boolean> implements Function0<Boolean> {

	public static final AlwaysTrue INSTANCE = new AlwaysTrue();

	public AlwaysTrue() {
		super(0);
	}

	@Override
	public Boolean invoke() {
		return Boolean.TRUE;
	}

}
