/*
 * Marks data that is still loading. Every plain Loading instance is equal to every other and has
 * the same hash, and copying one gives Signal.PENDING.
 */
package app.data.async;

import app.dataflow.Field2;

/** データの読み込み中であることを表すシグナル。 */
public class Loading<T> extends NotLoaded<T> {

    @SuppressWarnings("unchecked")
    @Override
    public Field2<Loading<T>> asFlow() {
        return (Field2<Loading<T>>) (Field2) super.asFlow();
    }

    @Override
    public NotLoaded copyAs() {
        return Signal.PENDING;
    }

    public Loading() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        // A subclass instance equals only itself, because the class check requires exactly
        // Loading.
        return this == o
                || getClass() == Loading.class && getClass().equals(o != null ? o.getClass() : null);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
