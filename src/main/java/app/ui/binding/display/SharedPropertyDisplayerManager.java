/*
 * Lets several displayers, one per key, share a view while only one binding is shown at a time.
 * createSharedDisplayer wraps each underlying displayer, and a wrapper's setValue feeds its
 * attribute into selectionState through an update lambda chosen by mode. The constructor observes
 * that state, so ActiveBindingUpdater pushes the chosen binding into its displayer and clears the
 * displayer it replaces. The manager is also a lifecycle registry: a wrapper's hide stops it and
 * drops the selection, and reset starts it again later on the data-flow scheduler. attached is set
 * to true together with every stop.
 */
package app.ui.binding.display;

import android.view.View;

import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.android.LifecycleOwners;
import app.data.async.Observable;
import app.dataflow.field.MutableState;
import f.a.c.observer.LifecycleRegistry;
import app.entity.display2.Displayer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class SharedPropertyDisplayerManager
        extends LifecycleRegistry {
    /**
     * Fixed at construction; PropertyDisplayerManagers compares it against the mode each caller
     * asks for.
     */
    public final SharedPropertyDisplayerManager.Mode mode;

    /**
     * Keyed by the caller's key and checked on each create, so each key gets one wrapper.
     */
    public final LinkedHashMap<Object, Displayer<?>> displayers;

    /**
     * Holds the field of the selected binding, or null when nothing has been offered since
     * construction or since the last hide; the mode's update lambda replaces it on each offered
     * attribute.
     */
    public final MutableField<Field2<? extends SharedPropertyDisplayerManager.Binding<?>>> selectionState;

    /**
     * Written by ActiveBindingUpdater; the wrappers' setText reads it to decide whether text
     * reaches their displayer.
     */
    public SharedPropertyDisplayerManager.Binding<?> activeBinding;

    public boolean attached;

    public final <T> Displayer<T> createSharedDisplayer(Object key,
            Function0<? extends Displayer<? super T>> toShareCreator) {
        // A key can be registered once; a second create with the same key throws.
        if (displayers.containsKey(key)) {

            throw new IllegalStateException();
        } else {
            final Displayer shared = (Displayer)toShareCreator.invoke();
            // Forwards to the shared displayer only while its binding is the active one
            Displayer<T> wrapper = new Displayer<T>() {
                @Override
                public void setText(Field2<String> text) {
                    SharedPropertyDisplayerManager.Binding<?> active =
                        SharedPropertyDisplayerManager.this.activeBinding;
                    if (Intrinsics.areEqual(active != null ? active.displayer : null, shared)) {
                        shared.setText(text);
                    }
                }

                @Override
                public void reset() {
                    SharedPropertyDisplayerManager manager = SharedPropertyDisplayerManager.this;
                    // Only the first reset after a stop does anything; further resets while
                    // attached is false are ignored.
                    if (manager.attached) {
                        manager.attached = false;
                        manager.refreshListeners();
                        // Starting is deferred to the scheduler. If hide runs before the task
                        // does, attached is true again and DeferredSettle skips the start.
                        DataFlowScheduler.instance.execute(
                            new DeferredSettle(manager));
                    }
                }

                @Override
                public void setValue(Observable<? extends T> attribute) {
                    SharedPropertyDisplayerManager manager = SharedPropertyDisplayerManager.this;
                    // A null attribute offers nothing, so the current selection stays as it is.
                    if (attribute != null) {
                        switch (manager.mode) {
                            // The first attribute offered wins, and later ones are ignored until
                            // hide clears the state.
                            case FIRST_ATTRIBUTE_NON_NULL:
                                manager.selectionState.updateWith(
                                    new ValueMapper(manager, shared, attribute));
                                break;
                            // Each new attribute is weighed against the current selection by
                            // loaded value, as decided in PairCombiner.
                            case FIRST_ATTRIBUTE_VALUE_NON_NULL:
                                Binding binding = manager.new Binding(shared, attribute);
                                manager.selectionState
                                    .updateWith(new BindingStateUpdater(binding, attribute));
                        }
                    }
                }

                @Override
                public void hide() {
                    SharedPropertyDisplayerManager manager = SharedPropertyDisplayerManager.this;
                    // Set before stopping, so a DeferredSettle that is still pending does not
                    // start the manager again.
                    manager.attached = true;
                    manager.stop();
                    // Clearing the state lets the next offered attribute start a new selection in
                    // either mode.
                    manager.selectionState.setValue(null);
                }
            };
            this.displayers.put(key, wrapper);
            return wrapper;
        }
    }

    public SharedPropertyDisplayerManager(View aView,
            SharedPropertyDisplayerManager.Mode mode) {
        super(false);

        this.mode = mode;
        this.displayers = new LinkedHashMap<>();
        this.selectionState = new MutableState<>(null);
        // The manager begins stopped with attached true, and a wrapper's reset is what first
        // schedules it to start.
        this.attached = true;
        this.stop();
        // ActiveBindingUpdater receives the latest binding from this flow and ignores null.
        Field2 selectionFlow = this.selectionState.flatMap( StateMapper.INSTANCE);

        LifecycleOwners.deferredOnUIThread(this, aView).observeLatest(selectionFlow, ActiveBindingUpdater.INSTANCE);
    }

    public enum Mode{
        FIRST_ATTRIBUTE_NON_NULL,
        FIRST_ATTRIBUTE_VALUE_NON_NULL;
    }

    /**
     * Pairs an underlying displayer with the attribute to show in it; the enclosing manager is
     * stored so ActiveBindingUpdater can reach its activeBinding.
     */
    public final class Binding<T>{

        // Owning manager, read by the selection lambdas
        final SharedPropertyDisplayerManager manager;
        public final Displayer<T> displayer;
        public final Observable<T> attribute;


        public Binding(Displayer<? super T> propertyDisplayer, Observable<? extends T> attribute) {
            this.manager = SharedPropertyDisplayerManager.this;
            this.displayer = (Displayer<T>)propertyDisplayer;
            this.attribute = (Observable<T>)attribute;
        }
    }
}
