/*
 * Displays a selectable entity on a view. The view's selected state follows the entity's
 * isSelected flag. The click and long-click streams it provides switch on whether anything in the
 * entity's handler is selected: a long press toggles while nothing is selected, and a click
 * toggles once anything is. A null value resets the view to unselected with no listeners. Text is
 * ignored, and reset and hide go through DisplayerUtils.
 */
package app.ui.binding.display;

import android.view.View;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.menu.icons.ViewListenerBinder.ViewListenerProvider;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;

public final class SelectionDisplayer
        implements Displayer, ViewListenerProvider{
    public final View view;

    public final MutableObservable<View.OnClickListener> clickListenersState;

    public final MutableObservable<View.OnLongClickListener> longClickListenersState;

    public final Observable<View.OnClickListener> clickListeners;

    public final Observable<View.OnLongClickListener> longClickListeners;

    @Override
    public void reset() {
        DisplayerUtils.setDisplayer(this);
    }

    @Override
    public void setValue (Observable value) {
        if (value == null) {
            // A constant false field replaces whatever selected state the view followed before.
            ViewBindingsKt.setSelected(this.view,ParcelUtil.findOrCreateField(Boolean.FALSE));
            this.longClickListenersState.setValue(null);
            this.clickListenersState.setValue(null);
        } else {
            // ValueSelector reads the isSelected flag of whichever entity the value currently
            // holds, so a change of entity also changes which flag the view follows.
            Observable selected = value.flatMap (ValueSelector.INSTANCE);
            ViewBindingsKt.setSelected( this.view, FlowKt.orFalse(selected.toFlow()));
            // Sources are set instead of single values, so the listeners keep changing as the
            // handler's any-selected flag changes.
            this.longClickListenersState.setSource(value.flatMap( LongClickListenerSelector.INSTANCE));
            this.clickListenersState.setSource( value.flatMap( ClickListenerSelector.INSTANCE));
        }
    }

    @Override
    public void hide() {
        DisplayerUtils.clearDisplayer(this);
    }

    @Override
    public void setText(Field2 text) {
    }

    @Override
    public Observable<View.OnClickListener> clickListeners() {
        return this.clickListeners;
    }

    @Override
    public Observable<View.OnLongClickListener> longClickListeners() {
        return this.longClickListeners;
    }


    public SelectionDisplayer(View view) {
        this.view = view;
        // Both start at null, so no listener is offered before the first setValue.
        this.clickListenersState = FlowKt.stateOf(null);
        this.longClickListenersState = FlowKt.stateOf(null);
        this.clickListeners = this.clickListenersState;
        this.longClickListeners = this.longClickListenersState;
    }
}
