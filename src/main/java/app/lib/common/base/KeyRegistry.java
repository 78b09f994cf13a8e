package app.lib.common.base;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry of keys; app.core.SearchStringFilter spares the entities whose key it contains.
 */
public final class KeyRegistry {
    public static volatile KeyRegistry instance;

    private final Set<String> keys = ConcurrentHashMap.newKeySet();

    public KeyRegistry(Collection<String> keys) {
        this.keys.addAll(keys);
    }

    public boolean contains(String key) {
        return key != null && keys.contains(key);
    }
}
