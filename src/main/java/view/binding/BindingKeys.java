/*
 * Holds identity-only keys, one per bindable view property, for binding code to store and look up
 * a view's bound state. Each key is a distinct new Object with the default equals and hashCode, so
 * a lookup matches only the very instance used to store it. Nothing here ties a key to its
 * property except the field name.
 */
package view.binding;

/**
 * Keys under which a view's state holder keeps each bound property. A key is one per property, so
 * a new binding of the same property replaces the old one.
 */
public final class BindingKeys {
    public static final Object KEY = new Object();
    /**
     * Every key is created once when the class loads, so all callers share the same instance for
     * as long as the class is loaded.
     */
    public static final Object TEXT = new Object();
    public static final Object TEXT_COLOR = new Object();
    public static final Object TEXT_SIZE = new Object();
    public static final Object HINT = new Object();
    public static final Object HINT_COLOR = new Object();
    public static final Object IMAGE = new Object();
    public static final Object ALPHA = new Object();
    public static final Object VISIBILITY = new Object();
    public static final Object TRANSLATION_Y = new Object();
    public static final Object TRANSLATION_Z = new Object();
    public static final Object ROTATION = new Object();
    public static final Object PADDING_LEFT = new Object();
    public static final Object PADDING_TOP = new Object();
    public static final Object PADDING_RIGHT = new Object();
    public static final Object PADDING_BOTTOM = new Object();
    public static final Object BACKGROUND = new Object();
    public static final Object FOREGROUND = new Object();
    public static final Object TRANSITION_NAME = new Object();
    public static final Object SELECTED = new Object();
    public static final Object ACTIVATED = new Object();
    public static final Object ENABLED = new Object();
    public static final Object CHECKED = new Object();
    public static final Object ON_CLICK = new Object();
    public static final Object ON_LONG_CLICK = new Object();
    public static final Object MIN_HEIGHT = new Object();
    public static final Object COLOR_FILTER = new Object();
    public static final Object SCALE_TYPE = new Object();
    public static final Object IMAGE_ALPHA = new Object();
    public static final Object ORIENTATION = new Object();
    public static final Object LAYOUT_PARAMS = new Object();
    public static final Object COMPOUND_DRAWABLES = new Object();
    /**
     * A separate object from COLOR_FILTER, so a state stored under one key is neither found nor
     * replaced by a binding under the other.
     */
    public static final Object colorFilterKey = new Object();

    /**
     * Private, so the class is never instantiated and only its static keys are used.
     */
    private BindingKeys() {
    }
}
