/*
 * Switches which binding a shared manager shows. It takes the binding chosen by the selection
 * flow, clears the previously active displayer if a different displayer takes over, records the
 * new binding as active and pushes its attribute into its displayer. A null input, or the binding
 * that is already active, changes nothing.
 */
package app.ui.binding.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActiveBindingUpdater extends Lambda<Unit>
        implements Function1<SharedPropertyDisplayerManager.Binding<?>, Unit> {
    /**
     * Holds no state, so one shared instance can serve every manager.
     */
    public static final ActiveBindingUpdater INSTANCE= new ActiveBindingUpdater();

    @Override
    public Unit invoke(SharedPropertyDisplayerManager.Binding it) {
        if (it != null) {
            SharedPropertyDisplayerManager.Binding active = it.manager.activeBinding;
            if (!Intrinsics.areEqual(active, it)) {
                // The previous displayer is cleared only when another displayer takes over
                if (active != null && !Intrinsics.areEqual(active.displayer, it.displayer)) {
                    active.displayer.setValue(null);
                }

                it.manager.activeBinding = it;
                it.displayer.setValue(it.attribute);
            }

        }
        return Unit.INSTANCE;
    }



    public ActiveBindingUpdater() {
        super(1);
    }
}
