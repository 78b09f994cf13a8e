/*
 * Orders candidate image sources so the best match for a request comes first. Sources that fit the
 * display or cover three quarters of the request sort before those that don't. Within each group,
 * the smaller size distance wins. When sampling is on, every size is measured after the resource's
 * own sample size for the request.
 */
package app.cache.memory;

import android.util.DisplayMetrics;

import app.image.request.ImageSource2;
import app.image.request.Request;

import java.util.Comparator;

public final class ResourceFitComparator implements Comparator<ImageSource2> {
  public final DisplayMetrics displayMetrics;
  public final Request request;
  public final boolean sampling;

  /**
   * Calculates the goodness of fit of a resource, using its dimensions.
   */
  public final double distance(ImageSource2 resource) {
    // Sources without dimensions get the largest distance, so they sort last within their group.
    if (!resource.hasDimensions()) return Double.MAX_VALUE;

    int sampleSize = sampling ? resource.calculateSampleSize(request) : 1;
    if (!resource.hasDimensions()) return Double.MAX_VALUE;

    int h2 = resource.getScaledHeight(sampleSize);
    int w2 = resource.getScaledWidth(sampleSize);

    // Compares square roots of areas: a 400x100 source gives 20*10=200, a 200x200 request gives
    // 200, so the distance is 0.
    return Math.abs(Math.sqrt(w2) * Math.sqrt(h2)
        - Math.sqrt(request.width) * Math.sqrt(request.height));
  }

  /**
   * Checks if this source can fill the display dimensions, or covers at least three quarters of
   * the requested size.
   */
  public final boolean fitsDisplay(ImageSource2 resource, Request request) {
    if(!resource.hasDimensions()) return false;

    int sampleSize = sampling ? resource.calculateSampleSize(request) : 1;
    int height = resource.getScaledHeight(sampleSize);
    int width = resource.getScaledWidth(sampleSize);
    int displayHeight = displayMetrics.heightPixels;
    int displayWidth = displayMetrics.widthPixels;

    // Example: for a 100x100 request, an 80x80 source passes the second test, because 80 >= 75.
    return height >= displayHeight && width >= displayWidth
        || height >= request.height * 0.75F && width >= request.width * 0.75F;
  }

  @Override
  public int compare(ImageSource2 o1, ImageSource2 o2) {
    boolean f1 = fitsDisplay(o1, request);
    boolean f2 = fitsDisplay(o2, request);

    // Equal fit falls back to distance; otherwise the fitting source sorts first.
    if (f1 == f2) {
      return Double.compare(distance(o1), distance(o2));
    } else if (f1) {
      return -1;
    } else {
      return 1;
    }
  }


  public ResourceFitComparator(DisplayMetrics dm, Request r, boolean smp) {
    displayMetrics = dm;
    request = r;
    sampling = smp;
  }
}
