package shared.android.fields.android;

import android.view.View;

import java.util.Map;

import app.util.ViewUtils;

/**
 * Attributes kept with a view, in its tag map. {@link #managed} is true until a caller clears it
 * for a view it handles itself.
 */
public final class ViewAttributes {
    /** Key of the attributes in the view's tag map. */
    public static final Object KEY = new Object();

    public boolean managed = true;

    /**
     * The view's attributes, created on first use.
     */
    public static ViewAttributes get(View view) {
        synchronized (view) {
            Map<Object, Object> tags = ViewUtils.getTagMap(view);
            Object attributes = tags.get(KEY);
            if (attributes == null) {
                attributes = new ViewAttributes();
                tags.put(KEY, attributes);
            }
            return (ViewAttributes) attributes;
        }
    }
}
