/*
 * Exposes the shared EventDatabase as a no-argument Kotlin function that reads
 * EventDatabase.instance again on each invoke, so EntityPool sees its current value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda<EventDatabase> implements Function0<EventDatabase> {

	public static final ActivityProvider INSTANCE = new ActivityProvider();


	public ActivityProvider() {
		super(0);
	}


	@Override
	public EventDatabase invoke() {
		return EventDatabase.instance;
	}
}
