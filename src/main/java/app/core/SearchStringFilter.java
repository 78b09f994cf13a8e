/*
 * Drops an entry when its first string is in the KeyRegistry singleton, ignoring the second, and
 * throws NotInitializedException while that registry is still null.
 */
package app.core;

import app.lib.common.base.KeyRegistry;
import app.entity.EntityCleanupTask;
import app.base2.BaseApplication.NotInitializedException;

public class SearchStringFilter implements EntityCleanupTask.DropFilter {
    @Override
    public boolean shouldDrop(String first, String second) {
        KeyRegistry registry = KeyRegistry.instance;
        if (registry == null) {
            throw new NotInitializedException(KeyRegistry.class);
        }
        return registry.contains(first);
    }
}
