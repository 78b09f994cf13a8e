/*
 * Renders every entity, whatever its content, as the single-column placeholder (?) for a multi-row
 * VALUES list.
 */
package app.entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Formats each entity as a {@code (?)} placeholder
 */
public final class UnknownUidFormatter extends Lambda<String> implements Function1<Entity, String> {

	public static final UnknownUidFormatter INSTANCE = new UnknownUidFormatter();

	@Override
	public String invoke(Entity entity) {
		return "(?)";
	}

	public UnknownUidFormatter() {
		super(1);
	}

}
