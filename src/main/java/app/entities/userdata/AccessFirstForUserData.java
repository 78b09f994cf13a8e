package app.entities.userdata;

import app.entity.Entity;
import app.util.ViewUtils;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccessFirstForUserData extends Lambda implements Function2 {
	public final Entity entity;

	public AccessFirstForUserData(Entity entity) {
		super(2);
		this.entity = entity;
	}

	/**
	 * Ids are tried in the order idsOf yields them, and the first non-null map entry wins.
	 */
	@Override
	public Object invoke(Object receiver, Object map) {
		// Returns the first user data found under one of the entity's ids
		return ViewUtils.idsOf(entity).mapTo(new FirstMatchingId((Map) map));
	}
}
