package app.entities.userdata;

import app.entity.Entity;
import app.util.ViewUtils;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccessFirstMatchingForUserData extends Lambda implements Function2 {
	public final Entity entity;

	public AccessFirstMatchingForUserData(Entity entity) {
		super(2);
		this.entity = entity;
	}

	/**
	 * Hands the entity's ids and the given map to FirstMatchingId for the per-id search.
	 */
	@Override
	public Object invoke(Object receiver, Object map) {
		return ViewUtils.idsOf(entity).mapTo(new FirstMatchingId((Map) map));
	}
}
