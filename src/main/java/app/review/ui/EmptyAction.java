/*
 * Supplies one shared no-argument callback that does nothing and returns Unit, for callers that
 * need a Function0 placeholder.
 */
package app.review.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
