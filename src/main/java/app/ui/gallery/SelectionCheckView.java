/*
 * A frame that overlays a check mark on a selectable item and can show a fallback placeholder
 * image. The thumbnail observable holds an ImageView given through setThumbnail. The constructor
 * follows that view's current image, and VisibilityBinder shows the placeholder image view when
 * the loaded image is null. Both child views are created on first use: the placeholder sits
 * beneath, and the check mark is centered above it and is created when selection first turns on.
 */
package app.ui.gallery;

import app.util.ViewUtils;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.data.async.MutableObservable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.cache.memory.ImageViewExtensions;
import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import fema.moviesfad.R;

import kotlin.Lazy;

public final class SelectionCheckView extends FrameLayout {
  public final MutableObservable<ImageView> thumbnail = FlowKt.emptyState();
  public final Lazy<ImageView> thumbnailView;
  public final Lazy<ImageView> checkView;
  public final MutableObservable<Image2> placeholderValue = FlowKt.emptyState();

  {
    // The placeholder view is built through the view-factory chain and bound to placeholderValue,
    // so later setPlaceholder calls change the image it shows. provider.action runs only after the
    // view has been added.
    thumbnailView = kotlin.LazyKt.lazy(() -> {
      PrefetchViewFactory factory = ViewFactoryKt.fromView(SelectionCheckView.this).newImageView();
      ViewFactoryProvider provider = factory.viewCreator;
      View view = (View) factory.creator.invoke(provider.context);
      ImageView imv = (ImageView) view;
      imv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      ImageViewExtensions.setImage(imv, placeholderValue, ConstantValueState.NULL_STATE, null, null, null);
      int padding = ViewUtils.dpToPx(imv, 4);
      imv.setPadding(padding, padding, padding, padding);
      // Adding at index 0 keeps the placeholder beneath the check mark, whichever of the two is
      // created first.
      addView(imv, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      provider.action.invoke(view);
      return imv;
    });

    checkView = kotlin.LazyKt.lazy(() -> {
      ImageView imv = new ImageView(getContext());
      imv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      imv.setImageResource(R.drawable.ic_check_circle_white_36dp);
      addView(imv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
      return imv;
    });
  }

  public final void setThumbnail(ImageView thumbnail) {
    if (thumbnail != null) {
      this.thumbnail.setValue(thumbnail);
    } else {
      // A null thumbnail clears the state instead of being stored as a value.
      this.thumbnail.clear();
    }
  }

  public final void setPlaceholder(Image2 placeholderImage) {
    this.placeholderValue.setValue(placeholderImage);
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);

    if (selected) {
      checkView.getValue().setVisibility(VISIBLE);
    } else if (checkView.isInitialized()) {
      checkView.getValue().setVisibility(GONE);
    }
  }

  public SelectionCheckView(Context ctx) {
    super(ctx);

    // flatMap switches to the current image of whichever ImageView the thumbnail observable holds,
    // and each resulting signal is delivered to VisibilityBinder with this view as the receiver.
    FlowOpsKt.listen(this, thumbnail.flatMap(ThumbnailBinder.INSTANCE), VisibilityBinder.INSTANCE);
  }
}
