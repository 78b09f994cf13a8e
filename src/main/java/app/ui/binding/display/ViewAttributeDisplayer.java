/*
 * Shows one attribute of a lazily created view by handing the attribute stream to an applier
 * function. On setValue it registers this displayer's view property with the view's state holder,
 * when a property is given, and applies the stream. On null it removes that state and applies a
 * null-state constant, but only if the view was already created. setText sets the transition name
 * and applies the states immediately, also only for a created view. reset and hide go through
 * DisplayerUtils.
 */
package app.ui.binding.display;

import android.view.View;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.field.ConstantState;
import app.dataflow.operators.ParcelUtil;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.EntityListMapper;

public class ViewAttributeDisplayer<T, V extends View> implements Displayer<T> {
    public final Lazy<V> viewLazy;
    public final Function2<V, Observable<? extends T>, Unit> applier;

    /**
     * May be null, in which case setValue registers no view state.
     */
    public final ViewProperty<V> bindingCallback;

    @Override
    public void setText(Field2<String> text) {
        if (viewLazy.isInitialized()) {
            ViewBindingsKt.setTransitionName(viewLazy.getValue(), FlowKt.orNullDefault(text));

            ViewStatesKt.states(viewLazy.getValue()).applyState(ViewStateHolder.UpdateMode.IMMEDIATE);
        }
    }

    @Override
    public void setValue(Observable<? extends T> value) {
        if (value != null) {
            // Reading the lazy value here creates the view if needed, unlike the text and clearing
            // branches.
            if (bindingCallback != null) ViewStatesKt.states(viewLazy.getValue()).setState(this, bindingCallback);

            applier.invoke(viewLazy.getValue(), value);
        }
        else {
            // An uncreated view is left alone, so clearing never creates a view just to clear it.
            if (viewLazy.isInitialized()) {
                // Drops this displayer's state; the holder recombines the states that remain.
                ViewStatesKt.states(viewLazy.getValue()).removeState(this);
                Function2 rawApplier = applier;
                rawApplier.invoke(viewLazy.getValue(), ConstantValueState.NULL_STATE);
            }
        }
    }

    @Override
    public void reset() {
        DisplayerUtils.setDisplayer(this);
    }

    @Override
    public void hide() {
        DisplayerUtils.clearDisplayer(this);
    }

    public ViewAttributeDisplayer(Lazy<? extends V> view, ViewProperty<? super V> bindingCallback, Function2<? super V, ? super Observable<? extends T>, Unit> applier) {
        this.viewLazy = (Lazy<V>) (Lazy) view;
        this.bindingCallback = (ViewProperty<V>) (ViewProperty) bindingCallback;
        this.applier = (Function2<V, Observable<? extends T>, Unit>) (Function2) applier;
    }
}
