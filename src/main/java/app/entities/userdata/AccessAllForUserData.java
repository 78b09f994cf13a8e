package app.entities.userdata;

import app.entity.Entity;
import app.util.ViewUtils;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccessAllForUserData extends Lambda implements Function2 {
	final public Entity entity;

	public AccessAllForUserData(Entity entity) {
		super(2);
		this.entity = entity;
	}

	/**
	 * The second argument must be a map from id to Set, because ImageSetLookup casts each entry to
	 * Set.
	 */
	@Override
	public Object invoke(Object receiver, Object map) {
		// Collects the user data stored under every id of the entity
		return ViewUtils.idsOf(entity).mapTo(new ImageSetLookup((Map) map));
	}
}
