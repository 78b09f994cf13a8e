/*
 * Turns a string into a Long id by widening its hashCode. Equal strings share an id, different
 * strings can collide, and the value stays within int range.
 */
package app.ui.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HashCodeSelector extends Lambda<Long> implements Function1<String, Long> {
    public static final HashCodeSelector INSTANCE;

    public Long invoke(String it) {
        return (long)(it.hashCode());
    }

    public HashCodeSelector() {
        super(1);
    }

    static {
        INSTANCE = new HashCodeSelector();
    }
}
