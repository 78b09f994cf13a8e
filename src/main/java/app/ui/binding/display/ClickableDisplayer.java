/*
 * Displays a click handler as click and long-click listener streams for a ViewListenerProvider
 * consumer. setValue maps the handler stream to click listeners and installs the result as the
 * source of a mutable observable. The long-click stream is derived from that same observable, so
 * both follow the same handler. Text is ignored, and reset and hide go through DisplayerUtils.
 */
package app.ui.binding.display;

import android.view.View;

import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.menu.icons.ClickHandler;
import app.menu.icons.ViewListenerBinder.ViewListenerProvider;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;

public final class ClickableDisplayer
        implements Displayer<ClickHandler>, ViewListenerProvider {
    public final MutableObservable<View.OnClickListener> clickListenersSource = FlowKt.nullState();

    public final Observable<View.OnClickListener> clickListeners;

    public final Observable<View.OnLongClickListener> longClickListeners;

    @Override
    public void reset() {
        DisplayerUtils.setDisplayer(this);
    }

    @Override
    public void setValue(Observable<? extends ClickHandler> value) {
        Observable mapped;

        if (value != null) {
            mapped = value.mapSafe(ClickListenerMapper.INSTANCE);
        } else {
            mapped = null;
        }

        // Each call replaces the source, including for a null value, so the previous handler's
        // stream no longer feeds clickListeners.
        this.clickListenersSource.setSource(FlowOpsKt.orDefaultFlow(mapped));
    }

    @Override
    public void hide() {
        DisplayerUtils.clearDisplayer(this);
    }

    @Override
    public void setText(Field2<String> text) {
    }

    @Override
    public Observable<View.OnClickListener> clickListeners() {
        return this.clickListeners;
    }

    @Override
    public Observable<View.OnLongClickListener> longClickListeners() {
        return this.longClickListeners;
    }

    public ClickableDisplayer() {
        this.clickListeners = this.clickListenersSource;

        // A long press triggers the same listener as a click; a null click listener gives a null
        // long-click listener.
        this.longClickListeners =
                this.clickListeners.mapSafe(LongClickListenerMapper.INSTANCE);
    }

}
