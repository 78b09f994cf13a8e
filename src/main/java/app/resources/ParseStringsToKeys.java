/*
 * Turns serialized key strings back into loaded entities by parsing each into a key and loading
 * it, skipping strings that fail to parse or keys that load to null.
 */
package app.resources;

import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ParseStringsToKeys extends Lambda<Set<? extends Entity>> implements Function1<Set<? extends String>, Set<? extends Entity>> {

    public static final ParseStringsToKeys INSTANCE = new ParseStringsToKeys();

    public ParseStringsToKeys() {
        super(1);
    }

    @Override
    public Set<? extends Entity> invoke(Set<? extends String> ss) {
        // LinkedHashSet keeps the input iteration order and collapses entities that compare equal.
        Set<Entity> result = new LinkedHashSet<>();
        for (String s : ss) {
            Entity entity = null;
            // Only IllegalArgumentException is swallowed; any other exception from parsing or
            // loading propagates and aborts the whole conversion.
            try {
                Entity.EntityKey key = Entity.EntityKey.Companion.parse(s);
                entity = key.load();
            } catch (IllegalArgumentException ignored) {
                // Invalid key
            }
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }

}
