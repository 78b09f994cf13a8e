/*
 * Extends MutableField with binding to a source field. bind only forwards to bindTo, and all three
 * constants name the same Companion instance.
 */
package app.dataflow;

public interface WritableField<T> extends MutableField<T> {
    Companion Companion = WritableField.Companion.instance;
    Companion companion = Companion.instance;
    Companion companion3 = companion;

    final class Companion {
        public static final Companion instance = new Companion();
    }

    void bindTo(Field2<? extends T> field2);

    /** Same as bindTo. */
    default void bind(Field2<? extends T> source) {
        bindTo(source);
    }
}
