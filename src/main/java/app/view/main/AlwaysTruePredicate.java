/*
 * A Kotlin one-argument function that returns true for every non-null argument and throws on null
 * through the parameter check; instance is a shared singleton.
 */
package app.view.main;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTruePredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public static final AlwaysTruePredicate instance = new AlwaysTruePredicate();

    @Override
    public final Boolean invoke(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
    }

    public AlwaysTruePredicate() {
        super(1);
    }
}
