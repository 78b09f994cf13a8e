package app.entity;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Collects the UID, entity type name and timestamp of each entity and returns a {@code (?,?,?)} placeholder for it
 */
public final class UidTypeLongCollector extends Lambda<String> implements Function1<Entity, String> {

	public final LastUsedUpdater updater;

	/**
	 * Receives the values bound to the placeholders
	 */
	public final List rawEntityUpdateValues;

	@Override
	public String invoke(Entity entity) {
		// Three values per entity, in placeholder order: UID, type name, timestamp. The timestamp
		// is read from updater at each call.
		rawEntityUpdateValues.add(entity.getLatestUid());
		rawEntityUpdateValues.add(entity.getEntityTypeName());
		rawEntityUpdateValues.add(Long.valueOf(updater.getTimestamp()));
		return "(?,?,?)";
	}

	public UidTypeLongCollector(LastUsedUpdater updater, List list, List rawEntityUpdateValues) {
		super(1);
		this.updater = updater;
		this.rawEntityUpdateValues = rawEntityUpdateValues;
	}

}
