/*
 * Wraps a Transform and forwards each load call to its apply, returning that result unchanged.
 */
package app.dataflow.operators;

import app.util.function.Transform;

public final class Delegator<T,R> {

    public final Transform<T, R> source;

    public Delegator(Transform<T, R> block) {
        source = block;
    }

    public final R load(T obj) {
        return source.apply(obj);
    }
}
