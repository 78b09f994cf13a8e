/*
 * View action that ignores its view and returns Unit; fromContext uses it so created views stay
 * unattached to any parent.
 */
package ui.view.factory;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpViewAction extends Lambda<Unit> implements Function1<View, Unit> {
    public static final NoOpViewAction INSTANCE = new NoOpViewAction();

    @Override
    public Unit invoke(View it) {
        return Unit.INSTANCE;
    }

    public NoOpViewAction() {
        super(1);
    }
}
