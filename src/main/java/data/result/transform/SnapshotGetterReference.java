/*
 * Wraps a snapshot's get method as a Kotlin function reference. It can then be passed as a
 * Function1 while still reporting its name, owner class and JVM signature to reflection.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SnapshotGetterReference extends FunctionReference implements Function1 {
    public SnapshotGetterReference(IterableSnapshot snapshot) {
        super(1, snapshot);
    }

    public final Object invoke(Object p1) {
        // receiver is the snapshot bound in the constructor, and every call delegates to its get.
        return ((IterableSnapshot) this.receiver).get(p1);
    }

    public final String getName() {
        return "get";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(IterableSnapshot.class);
    }

    public final String getSignature() {
        return "get(Ljava/lang/Object;)Ljava/lang/Object;";
    }
}
