package app.entity;

/**
 * {@link Entity} whose UID can never be added to
 */
public abstract class ReadOnlyEntity extends Entity {

	public ReadOnlyEntity(String uid, EntityTypeMetadata entityTypeMetadata) {
		super(uid, entityTypeMetadata);
	}

	public Void rejectAddUid(String uid) {
		throw new IllegalStateException();
	}

	@Override
	public void addUid(String uid) {
		// Adding a UID always fails here with IllegalStateException, whatever uid is given.
		rejectAddUid(uid);
	}

	public final String getUid() {
		return getLatestUid();
	}

}
