/*
 * A single-source state whose transform passes the source value to the given function and uses the
 * returned field as the new current inner field.
 */
package app.state.derived;

import app.dataflow.Field2;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public class MappingState<I, O> extends SingleSourceState<I, O> {

    @NotNull
    public final Function1<I, Field2<O>> transformer;

    @Override
    @NotNull
    public Field2<O> transform(I value) {
        return transformer.invoke(value);
    }

    @SuppressWarnings("unchecked")
    public MappingState(@NotNull Field2<? extends I> wrapped, @NotNull Function1<? super I, ? extends Field2<? extends O>> transformer) {
        super(wrapped);
        // The cast only widens the generic types; the function itself is stored unchanged.
        this.transformer = (Function1<I, Field2<O>>) (Function1) transformer;
    }
}
