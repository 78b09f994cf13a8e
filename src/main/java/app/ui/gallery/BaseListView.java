/*
 * A list-style view that drives its visible state from an observable attribute. Each attribute
 * value is paired with the answer of the current placeholder predicate. The resulting signal goes
 * to StateBinder, which switches between the progress, error, placeholder and content children
 * managed by StatefulLayout. The attribute starts from Signal.PENDING, and the predicate defaults
 * to FalsePredicate, so content is shown unless a predicate asks for the placeholder.
 */
package app.ui.gallery;

import app.util.ViewUtils;
import android.content.Context;
import android.view.View;

import app.dataflow.WritableField;
import app.data.async.Error;
import app.data.async.MutableObservable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.MutableStateValue;
import app.dataflow.field.ObservableField;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class BaseListView<T> extends StatefulLayout {
  public final MutableObservable<T> attribute;

  public final WritableField<Function1<T, Boolean>> showPlaceholderFunction;

  public final MutableObservable<T> getAttribute() {
    return this.attribute;
  }

  public final WritableField<Function1<T, Boolean>> getShowPlaceholderFunction() {
    return this.showPlaceholderFunction;
  }

  public BaseListView(Context context) {
    super(context);

    this.attribute = new MutableStateValue<>(Signal.PENDING);
    this.showPlaceholderFunction = new ObservableField<>(FalsePredicate.INSTANCE);

    // For each attribute value t, the placeholder predicate field is observed through FlowKt.async
    // and mapped by PairWithValue into (t, predicate(t)). ViewUtils.bind then passes each
    // resulting signal to StateBinder, with this view as the receiver.
    ViewUtils.bind(this, this.attribute.flatMap(new Function2<WorkContext, T, Retryable<Pair<? extends T, ? extends Boolean>>>() {
      @Override
      public Retryable<Pair<? extends T, ? extends Boolean>> invoke(WorkContext $receiver, T t) {
        return (Retryable) FlowKt.async(BaseListView.this.getShowPlaceholderFunction()).mapTo(new PairWithValue(t));
      }
    }).asFlow(), (Function2) StateBinder.INSTANCE);
  }

  /**
   * Shows content with an attribute value.
   *
   * @param value Value of the attribute.
   */
  public void showContent(T value) {
    // The placeholder, progress and error views are hidden first. Because getContent excludes
    // those three views, making its result VISIBLE reveals only the real content children.
    setPlaceholderVisible(false);
    setProgressVisible(false);
    setErrorVisible(false);
    for (View view : getContent()) {
      view.setVisibility(VISIBLE);
    }
  }

  /**
   * Shows error by replacing contents with an error message.
   *
   * @param value error signal
   */
  public void showError(Error<?> value) {
    // setErrorVisible(true) creates the error view on first use and hides progress and
    // placeholder, so errorView is already set when it is checked below.
    setErrorVisible(true);

    if (errorView != null)
      errorView.setErrorStatus(value);

    for (View view : getContent()) {
      view.setVisibility(GONE);
    }
  }
}
