/*
 * Implemented by types that expose a visual top position as an observable Float field.
 */
package app.ui.theme;

import app.dataflow.Field2;

public interface VisualTopProvider {
    Field2<Float> getVisualTop();
}
