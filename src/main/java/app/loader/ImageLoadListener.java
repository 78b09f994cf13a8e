/*
 * Callbacks through which an image load reports its stages: start, cancellation, an image found
 * locally, images as they become available, and completion with an error.
 */
package app.loader;

import app.image.request.ImageException;
import app.image.request.ImageResult;
import app.image.request.Request;

public interface ImageLoadListener {
   void onStart(Request request);

   void onCancelled(Request request);

   void onLocalResult(Request request, ImageResult result);

   void onProgress(Request request, ImageResult result);

   void onComplete(Request request, ImageResult result, ImageException error);
}
