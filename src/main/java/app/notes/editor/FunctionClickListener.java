/*
 * Adapts a Kotlin one-argument function to a view click listener, passing the clicked view and
 * ignoring the returned Unit.
 */
package app.notes.editor;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {
  public final Function1<View, Unit> action;

  public FunctionClickListener(Function1<View, Unit> action) {
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    action.invoke(view);
  }
}
