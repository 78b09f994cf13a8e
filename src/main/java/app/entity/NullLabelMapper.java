package app.entity;

import kotlin.jvm.functions.Function1;

/**
 * Maps every entity to a "?" placeholder, one per uid bound in the IN clause
 */
public final class NullLabelMapper implements Function1<Entity, String> {
	/**
	 * Stateless, so one shared instance serves every join.
	 */
	public static final NullLabelMapper INSTANCE = new NullLabelMapper();

	@Override
	public String invoke(Entity it) {
		return "?";
	}

	public NullLabelMapper() {
		super();
	}
}
