/*
 * An empty abstract base for entity holders, with a no-argument constructor and a marker
 * constructor.
 */
package app.filter.display;

import app.entity.Entity;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Holder<E extends Entity> {
    public Holder(DefaultConstructorMarker marker) {}

    public Holder() {}
}
