/*
 * Converts a set of entities into a set of their serialized key strings, the reverse direction of
 * ParseStringsToKeys.
 */
package app.resources;

import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashSet;
import java.util.Set;

public final class KeysToStrings extends Lambda<HashSet<String>> implements Function1<Set<? extends Entity>, HashSet<String>> {

    public static final KeysToStrings INSTANCE = new KeysToStrings();

    public KeysToStrings() {
        super(1);
    }

    @Override
    public HashSet<String> invoke(Set<? extends Entity> es) {
        // A HashSet drops duplicate strings and keeps no order; an empty input gives an empty set.
        HashSet<String> result = new HashSet<>();
        for(Entity entity : es) {
            result.add(entity.getKey().serialize());
        }
        return result;
    }
}
