/*
 * Maps one source field through a Kotlin function given at construction.
 */
package field.transform;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;

public final class TransformField<I, O> extends AbstractMappedField<I, O> {
    public final Function1<I, O> transformer;

    // Bit 4 of the mask selects the default (false) for precompute.
    public TransformField(Field2 wrapped, Function1 transformer, boolean precompute, int defaultsMask) {
        // For example, mask 4 passes false whatever precompute says, while mask 0 passes
        // precompute through unchanged.
        super(wrapped, (defaultsMask & 4) != 0 ? false : precompute);
        this.transformer = transformer;
    }

    public TransformField(Field2<? extends I> wrapped, Function1<? super I, ? extends O> transformer,
            boolean precompute) {
        super(wrapped, precompute);
        this.transformer = (Function1<I, O>) transformer;
    }

    @Override
    public O transform(I value) {
        // Called by AbstractMappedField.recompute with the source's peeked value.
        return (O) transformer.invoke(value);
    }
}
