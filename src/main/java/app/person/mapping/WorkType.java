package app.person.mapping;

import app.data.async.Observable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of work types. It holds only the observable label and keeps identity equality unless a
 * subclass overrides it.
 */
public abstract class WorkType {
    public final Observable<String> label;

    // The marker is unused; subclasses pass null
    public WorkType(Observable label, DefaultConstructorMarker marker) {
        this.label = label;
    }
}
