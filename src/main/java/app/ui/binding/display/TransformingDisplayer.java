/*
 * Adapts a displayer of one value type to another. setValue runs each non-null attribute stream
 * through the transformer before handing it on, while text, reset and hide go straight to the
 * delegate.
 */
package app.ui.binding.display;

import app.dataflow.Field2;
import app.data.async.Observable;
import app.entity.display2.Displayer;
import kotlin.jvm.functions.Function1;

public final class TransformingDisplayer<T, C> implements Displayer<T> {
    public final Displayer<C> delegate;
    public final Function1<Observable<? extends T>, Observable<C>> transformer;

    @Override
    public void setText(Field2<String> text) {
        this.delegate.setText(text);
    }

    @Override
    public void reset() {
        this.delegate.reset();
    }

    @Override
    public void setValue(Observable<? extends T> value) {
        // Null is passed on without calling the transformer, so the delegate still receives the
        // clear.
        this.delegate.setValue(value != null ? (Observable)this.transformer.invoke(value) : null);
    }

    @Override
    public void hide() {
        this.delegate.hide();
    }

    public TransformingDisplayer(Displayer<? super C> propertyDisplayer, Function1<? super Observable<? extends T>, ? extends Observable<? extends C>> transformer) {
        this.delegate = (Displayer<C>)propertyDisplayer;
        this.transformer = (Function1<Observable<? extends T>, Observable<C>>)(Function1)transformer;
    }
}
