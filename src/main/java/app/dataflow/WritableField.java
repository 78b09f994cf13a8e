package app.dataflow;

/**
 * A MutableField that can additionally be bound to another field.
 */
public interface WritableField<T> extends MutableField<T> {
    Companion companion = Companion.instance;

    final class Companion {
        public static final Companion instance = new Companion();
    }

    void bindTo(Field2<? extends T> field2);
}
