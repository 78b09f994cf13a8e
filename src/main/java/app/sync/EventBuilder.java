package app.sync;

import androidx.annotation.NonNull;

import app.core.EventDatabase;

/**
 * Constructs sync events given their event database representation
 */
public abstract class EventBuilder<T> {

	/**
	 * The event type id for which it is capable of building the event
	 */
	@NonNull
	public final String eventTypeId;

	/**
	 * eventTypeId must be non-empty. SyncApplication indexes builders by it, so it must also be
	 * unique across all builders.
	 */
	public EventBuilder(@NonNull String eventTypeId) {
		//noinspection ConstantConditions
		if (eventTypeId == null)
			throw new NullPointerException("eventTypeId");
		this.eventTypeId = eventTypeId;
		if (eventTypeId.isEmpty())
			throw new IllegalArgumentException("Event id can't be null nor empty!");
	}

	/**
	 * Subclasses override this to switch off building for their type.
	 */
	public boolean isEnabled() {
		//Event is enabled by default
		return true;
	}

	@NonNull
	public abstract SyncEvent<?> createEvent(@NonNull EventDatabase.EventRow<? extends T> event);
}
