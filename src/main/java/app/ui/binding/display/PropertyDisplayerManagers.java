/*
 * Looks up or creates the one SharedPropertyDisplayerManager stored in a view's tag map under
 * DISPLAYER_KEY. The mode is resolved from the defaults bitmask first, and a mode that differs
 * from the stored manager's is rejected.
 */
package app.ui.binding.display;

import android.view.View;

import app.util.ViewUtils;

import java.util.Map;

public final class PropertyDisplayerManagers {

    public static final Object EXTRA_KEY = new Object();
    public static final Object DISPLAYER_KEY = new Object();

    public static SharedPropertyDisplayerManager getSharedManager(View view,
            SharedPropertyDisplayerManager.Mode mode, int defaultsMask) {
        SharedPropertyDisplayerManager.Mode resolvedMode;
        // Bit 1 of the mask overrides the passed mode. With mask 1 the mode argument is ignored
        // and FIRST_ATTRIBUTE_VALUE_NON_NULL is used; with mask 0 the mode argument is used.
        if ((defaultsMask & 1) != 0) {
            resolvedMode = SharedPropertyDisplayerManager.Mode.FIRST_ATTRIBUTE_VALUE_NON_NULL;
        } else {
            resolvedMode = mode;
        }

        Object key = DISPLAYER_KEY;
        Object existing;
        // One manager per view, kept in the view's tag map
        synchronized (view) {
            Map<Object, Object> tags = ViewUtils.getTagMap(view);
            existing = tags.get(key);
            // Locking on the view makes the check and the put one step for every caller that goes
            // through this method, so two callers cannot create two managers.
            if (existing == null) {
                existing = new SharedPropertyDisplayerManager(view, resolvedMode);
                tags.put(key, existing);
            }
        }

        SharedPropertyDisplayerManager manager = (SharedPropertyDisplayerManager)existing;
        // A later caller whose resolved mode differs from the one the stored manager was created
        // with gets an exception instead of a manager with the other behaviour.
        if (manager.mode != resolvedMode) {
            throw new IllegalArgumentException("The mode should always be equal");
        }
        return manager;
    }
}
