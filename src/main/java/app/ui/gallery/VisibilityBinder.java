/*
 * A singleton callback that shows SelectionCheckView's placeholder image view when the followed
 * thumbnail has loaded a null image, and hides it for any other signal.
 */
package app.ui.gallery;

import android.view.View;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.image.request.Image2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VisibilityBinder extends Lambda<Unit> implements Function2<SelectionCheckView, Signal<? extends Image2>, Unit> {
  public static final VisibilityBinder INSTANCE = new VisibilityBinder();

  public VisibilityBinder() {
    super(2);
  }

  @Override
  public Unit invoke(SelectionCheckView $receiver, Signal<? extends Image2> it) {
    // Only the loaded-null case forces the placeholder view to be built. In every other case it is
    // hidden only if it already exists, so items whose images load never create it.
    if (it instanceof Loaded && ((Loaded<?>) it).value == null) {
      $receiver.thumbnailView.getValue().setVisibility(View.VISIBLE);
    } else if ($receiver.thumbnailView.isInitialized()) {
      $receiver.thumbnailView.getValue().setVisibility(View.GONE);
    }
    return Unit.INSTANCE;
  }
}
