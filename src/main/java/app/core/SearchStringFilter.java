package app.core;

import app.lib.common.base.KeyRegistry;
import app.lib.common.feature.filter.StringFilter;
import app.lib.common.util.singleton.Singleton;

public class SearchStringFilter implements StringFilter {
    @Override
    public boolean accept(String first, String second) {
        // KeyRegistry must be initialized first; otherwise every call throws
        // NotInitializedException.
        KeyRegistry registry = KeyRegistry.instance;
        if (registry == null) {
            throw new Singleton.NotInitializedException(KeyRegistry.class);
        }
        // second is ignored; acceptance depends only on first being in the registry.
        return registry.contains(first);
    }
}
