/*
 * Interface for objects that expose a scroll value as a Field2 holding a Float.
 */
package app.ui.theme;

import app.dataflow.Field2;

public interface ScrollProvider {
    Field2<Float> getScroll();
}
