/*
 * Bound function reference to IterableSnapshot's get, usable as a one-argument Kotlin function.
 * The name, owner and signature supply the reflection data for that reference.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SnapshotGetFunction extends FunctionReference implements Function1 {
    public SnapshotGetFunction(IterableSnapshot iterableSnapshot) {
        super(1, iterableSnapshot);
    }
    @Override
    public final String getName() {
        return "get";
    }
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(IterableSnapshot.class);
    }
    @Override
    public final String getSignature() {
        return "get(Ljava/lang/Object;)Ljava/lang/Object;";
    }
    @Override
    public final Object invoke(Object p1) {
        // The receiver is the snapshot passed to the constructor, and each call reads that
        // snapshot's entry for p1.
        return ((IterableSnapshot) receiver).getSnapshot(p1);
    }
}
