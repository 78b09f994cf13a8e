/*
 * A singleton binder that turns a BaseListView signal into visible state. An error shows the error
 * view, and loading shows progress and hides the content. A loaded (value, showPlaceholder) pair
 * shows the placeholder when the flag is true and the content otherwise. Signals of any other type
 * change nothing.
 */
package app.ui.gallery;

import android.view.View;

import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Signal;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StateBinder extends Lambda<Object> implements Function2<BaseListView, Signal<? extends Pair<?, ? extends Boolean>>, Object> {
  public static final StateBinder INSTANCE = new StateBinder();

  public StateBinder() {
    super(2);
  }

  @Override
  public Object invoke(BaseListView $receiver, Signal<? extends Pair<?, ? extends Boolean>> v) {
    if (v instanceof Error) {
      $receiver.showError((Error) v);
    } else if (v instanceof Loading) {
      $receiver.setProgressVisible(true);
      for (View view : $receiver.getContent()) {
        view.setVisibility(View.GONE);
      }
    } else if (v instanceof Loaded) {
      if (((Loaded<Pair<Object, Boolean>>) v).value.getSecond()) {
        for (View view : $receiver.getContent()) {
          view.setVisibility(View.GONE);
        }
        // Content is hidden explicitly because setPlaceholderVisible manages only the placeholder,
        // progress and error views. It throws if the view supplies no placeholder.
        $receiver.setPlaceholderVisible(true);
      } else {
        $receiver.showContent(((Loaded<Pair<Object, Boolean>>) v).value.getFirst());
      }
    }
    return Unit.INSTANCE;
  }
}
