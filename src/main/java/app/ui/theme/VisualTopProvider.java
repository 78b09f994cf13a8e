package app.ui.theme;

import core.Field;

/**
 * Implementers expose a visual top as an observable float field.
 */
public interface VisualTopProvider {
    Field<Float> getVisualTop();
}
