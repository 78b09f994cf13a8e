/*
 * A singleton function used by SelectionCheckView's flatMap. For the ImageView held in the
 * thumbnail observable, it returns that view's current-image observable from ImageViewExtensions,
 * so the check view follows whatever image that view loads.
 */
package app.ui.gallery;

import android.widget.ImageView;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.cache.memory.ImageViewExtensions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThumbnailBinder extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, ImageView, Observable<? extends Image2>> {
  public static final ThumbnailBinder INSTANCE = new ThumbnailBinder();

  public ThumbnailBinder() {
    super(2);
  }

  @Override
  public Observable<? extends Image2> invoke(WorkContext $receiver, ImageView it) {
    return ImageViewExtensions.currentImage(it);
  }
}
