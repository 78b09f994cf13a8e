/*
 * Lists the two measurement systems a unit can belong to, each with a readable description; the
 * Companion holds nothing.
 */
package unit.format;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum UnitSystem {
    SI("International System of Units"),
    IMPERIAL("Imperial Units");

    public static final Companion Companion = new Companion(null);
    public final String description;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    private UnitSystem(String description) {
        this.description = description;
    }
}
