/*
 * Sends each Displayer call on to every child displayer in the array, so one text field or
 * observable value can drive several views at once. Children are called in array order. The array
 * is kept exactly as passed, not copied.
 */
package app.entity.display2;

import app.dataflow.Field2;
import app.data.async.Observable;

public final class CompositeDisplayer<T> implements Displayer<T> {
    public final Displayer<T>[] displayers;

    @SafeVarargs
    public CompositeDisplayer(Displayer<? super T>... displayers) {
        //noinspection unchecked
        this.displayers = (Displayer<T>[]) displayers;
    }

    @Override
    public void setText(Field2<String> text) {
        for (Displayer<T> displayer : displayers) {
            displayer.setText(text);
        }
    }

    @Override
    public void reset() {
        for (Displayer<T> displayer : displayers) {
            displayer.reset();
        }
    }

    @Override
    public void setValue(Observable<? extends T> value) {
        for (Displayer<T> displayer : displayers) {
            displayer.setValue(value);
        }
    }

    @Override
    public void hide() {
        for (Displayer<T> displayer : displayers) {
            displayer.hide();
        }
    }
}
