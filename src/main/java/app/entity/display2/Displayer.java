/*
 * A view slot that is given a text field or an observable value to show. Reset and hide do nothing
 * unless overridden.
 */
package app.entity.display2;

import app.data.async.Observable;
import app.dataflow.Field2;

public interface Displayer<T> {
    void setText(Field2<String> text);

    default void reset() {}

    void setValue(Observable<? extends T> observable);

    default void hide() {}
}
