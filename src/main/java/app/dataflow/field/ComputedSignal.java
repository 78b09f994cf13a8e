package app.dataflow.field;

import app.dataflow.Field2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bit 0 of defaults set means the caller left eager at its default, so eager becomes false;
 * otherwise eager is used.
 */
public abstract class ComputedSignal<D, T> extends CachedSignal<D, T> {
    public ComputedSignal(boolean eager, int defaults) {
        super((defaults & 1) != 0 ? false : eager);
    }

    @Override
    public long getDependencyVersion(Field2<? extends D> dependency) {
        // Every dependency is compared against this signal's own editTick, not a per-dependency
        // version.
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
        return this.editTick;
    }

    public ComputedSignal(boolean eager) {
        super(eager);
    }
}
