/*
 * Once run, swaps a cross-fade on an ImageView for its final drawable, but only while the view
 * still shows that same transition.
 */
package app.cache.memory;

import android.widget.ImageView;

public final class ImageViewUpdater implements Runnable {
  public ImageViewUpdater(ImageView iw, CrossFadeDrawable d) {
    imageView = iw;
    transition = d;
  }

  public final ImageView imageView;
  public final CrossFadeDrawable transition;

  @Override
  public final void run() {
    if (imageView.getDrawable() == transition) {
      imageView.setImageDrawable(transition.target);
    }
  }
}
