package app.entity;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Collects the UID of each entity and returns a {@code ?} placeholder for it
 */
public final class UidCollectorAlt extends Lambda<String> implements Function1<Entity, String> {

	public final List uids;

	@Override
	public String invoke(Entity entity) {
		// UIDs are appended in call order, so the n-th collected UID binds to the n-th '?'
		// placeholder in the statement.
		uids.add(entity.getLatestUid());
		return "?";
	}

	public UidCollectorAlt(List list, String s, EntityTypeMetadata entityType, Entity entity, AttributeTypeMetadata attribute, Set set) {
		super(1);
		uids = list;
	}

}
