/*
 * Displays a click handler by setting the view's click listener stream, which comes from the
 * handler stream through ViewUtils.toClickListeners. A null value hands orNullDefault null instead
 * of a stream. Text is ignored, and reset and hide go through DisplayerUtils.
 */
package app.ui.binding.display;

import android.view.View;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.menu.icons.ClickHandler;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;
import app.util.ViewUtils;

public final class ViewDisplayer implements Displayer<ClickHandler>
{
    public final View view;

    @Override
    public void reset()
    {
        DisplayerUtils.setDisplayer(this);
    }

    @Override
    public void setValue(Observable<? extends ClickHandler> value)
    {
        ViewBindingsKt.setOnClickListener(view, FlowKt.orNullDefault(value!=null ? ViewUtils.toClickListeners(value, false, 1).toFlow() : null));
    }

    @Override
    public void hide()
    {
        DisplayerUtils.clearDisplayer(this);
    }

    @Override
    public void setText(Field2<String> text)
    {

    }

    public ViewDisplayer(View view)
    {
        this.view = view;
    }
}
