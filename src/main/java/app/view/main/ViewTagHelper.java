package app.view.main;

import android.view.View;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public final class ViewTagHelper {

    /**
     * Returns the attacher tag of the view if it's a mutable map, null otherwise.
     */
    public static final Map<Object, Object> getAttachedRunnables(View view) {
        Object tag = view.getTag(ResourceIds.com_syvorix_android_core_view_attacher);
        // Only Map tags are returned; a Kotlin read-only map (KMappedMarker without KMutableMap)
        // gives null, so callers may mutate whatever comes back.
        return (Map<Object, Object>) (tag instanceof Map && (!(tag instanceof KMappedMarker) || tag instanceof KMutableMap) ? tag : null);
    }

}
