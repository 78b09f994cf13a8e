/*
 * Process-wide cache of typefaces keyed by font resource id, filled on first request by loading
 * through ViewUtils. All reads and writes lock on the cache itself, so concurrent first requests
 * load each font at most once.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.SparseArray;

import app.util.ViewUtils;

public final class TypefaceCache {

  public static final SparseArray<Typeface> typefaceCache = new SparseArray<>(1);

  // A font that can't be found is cached as null
  public static final Typeface getTypeface(Context context, int fontId) {
    Typeface typeface;

    synchronized (typefaceCache) {
      // Checking for the key, rather than for a null value, keeps a cached missing font from being
      // loaded again.
      if (typefaceCache.indexOfKey(fontId) >= 0) {
        typeface = typefaceCache.get(fontId);
      } else {
        try {
          typeface = ViewUtils.loadFont(context, fontId);
        } catch (Resources.NotFoundException e) {
          typeface = null;
        }
        typefaceCache.put(fontId, typeface);
      }
    }

    return typeface;
  }

}
