/*
 * Single-method interface: an implementor returns its current presented object of type T.
 */
package ui.transition.holder;

public interface PresentedObjectProvider<T> {
    T getCurrentPresentedObject();
}
