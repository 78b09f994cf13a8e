/*
 * Background half of an image load. doInBackground either finishes an immediate result handed over
 * by ImageLoader, or walks the medium-priority reports while they are sufficient and then tries
 * the first low-priority report. Each attempt goes through loadAvailable, which shares one job per
 * image spec across concurrent tasks, and then through scaleAndTransform. That step downsamples,
 * applies the request's transformation, publishes the image to the listener on the main thread,
 * and dispatches each new image back to the manager. Success is reported only through onProgress;
 * the error from the latest failed attempt reaches onComplete.
 */
package app.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import app.cache.memory.AbstractImageFetcher;
import app.cache.memory.BufferPool;
import app.image.request.ImageException;
import app.image.request.ImageResult;
import app.image.request.ImageSpec;
import app.image.request.ImageSource2;
import app.image.request.Job2;
import app.image.request.LoaderInfo;
import app.image.request.Request;
import app.image.request.ResourceLoader;
import app.image.request.Transformation2;
import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LoadTask extends AsyncTask {
   public final ImageLoader2 manager;
   /**
    * The best-fitting source chosen by ImageLoader; medium-priority images are only tried while
    * they are sufficient for it.
    */
   public final ImageSource2 absoluteBest;
   public final Request request;
   public final ImageLoadListener imageLoadListener;
   /**
    * The preview already given to onLocalResult; it is handed to onComplete again alongside an
    * error.
    */
   public final ImageResult result;
   /**
    * Set together with resourceLoader or left null with it, as the constructor enforces; when set,
    * no loading happens, only scaling and transforming.
    */
   public final ImageResult immediateResult;
   public final ResourceLoader resourceLoader;

   @Override
   public Object doInBackground(Object[] params) {
      Void[] voidParams = (Void[]) params;
      Intrinsics.checkParameterIsNotNull(voidParams, "params");
      ImageResult immediate = immediateResult;
      ResourceLoader loader = resourceLoader;
      ImageException error = null;

      // An immediate image is only scaled and transformed. Because original equals immediateResult
      // there, scaleAndTransform skips dispatching it again, since ImageLoader already did.
      if (immediate != null && loader != null) {
         return scaleAndTransform(loader, immediate, null, true);
      }

      ImageLoader2 loaderManager = manager;
      // The medium-priority loaders stay started until the finally block stops them and recycles
      // the list, even when the loop returns early.
      loaderManager.startLoaders(loaderManager.mediumPriorityLoaders);
      BufferPool localPool = BufferPool.instance;
      ArrayList<LoaderInfo> list = BufferPool.obtain();
      int start = 0;

      try {
         manager.collectAvailableImages(manager.mediumPriorityLoaders, request, true, list);
         int size = list.size();

         // local sources are tried while they are good enough for the request
         for (int i = 0; i < size; i++) {
            Object item = list.get(i);
            Intrinsics.checkExpressionValueIsNotNull(item, "localAvailability.get(i)");
            LoaderInfo local = (LoaderInfo)item;
            ImageSpec info = local.info;
            Intrinsics.checkExpressionValueIsNotNull(info, "local.imageInfo");
            // The pass ends at the first insufficient report, even if later reports would be
            // sufficient, so the result depends on the list's order.
            if (!manager.isSufficientCandidate(request, absoluteBest, info)) {
               break;
            }
            error = loadAvailable(local);
            // A null result means success or cancellation, and both end the task without
            // onComplete; otherwise the error is kept and the next report is tried.
            if (error == null) {
               return null;
            }
         }
      } finally {
         manager.stopLoaders(manager.mediumPriorityLoaders);
         BufferPool releasePool = BufferPool.instance;
         BufferPool.recycle(list);
      }

      // error still holds the last medium-priority failure here, so if no low-priority report is
      // available, that failure is what gets returned.
      loaderManager = manager;
      loaderManager.startLoaders(loaderManager.lowPriorityLoaders);
      BufferPool remotePool = BufferPool.instance;
      list = BufferPool.obtain();

      try {
         manager.collectAvailableImages(manager.lowPriorityLoaders, request, false, list);

         // only the first remote source is tried
         for (int i = start; i < list.size() && i < 1; i++) {
            Object item = list.get(i);
            Intrinsics.checkExpressionValueIsNotNull(item, "remoteAvailability[i]");
            error = loadAvailable((LoaderInfo)item);
            if (error == null) {
               return null;
            }
         }
      } finally {
         manager.stopLoaders(manager.lowPriorityLoaders);
         BufferPool releasePool = BufferPool.instance;
         BufferPool.recycle(list);
      }

      // Null when no attempt ran or the last attempt succeeded; otherwise this is the error from
      // the most recent failed attempt.
      return error;
   }

   /**
    * Loads one reported image, sharing the job with any task already loading the same spec. It
    * returns null on success or cancellation, or the job's error.
    */
   public final ImageException loadAvailable(LoaderInfo imageAvailabilityInfo) {
      // Stays null unless this task created a fetcher job; in that case it holds the loaders that
      // receive the fetched stream, and it is passed on to scaleAndTransform.
      HashSet<ResourceLoader> outs = null;
      if (this.isCancelled()) {
         return null;
      } else {
         ImageLoader2 manager1 = this.manager;
         if (manager1 == null) {
            throw null;
         } else {
            Intrinsics.checkParameterIsNotNull(imageAvailabilityInfo, "imageAvailabilityInfo");
            boolean isCreator;
            Job2 jb;
            // one job per image; whoever creates it runs it, the others wait for it
            synchronized (manager1.cacheEntries) {
               // cacheEntries maps each image spec to its in-flight job. The lookup and the put
               // share one lock, so two tasks can't both create a job for the same spec.
               jb = manager1.cacheEntries.get(imageAvailabilityInfo.info);
               if (jb == null) {
                  jb = imageAvailabilityInfo.loader.createJob();
                  Map entries = manager1.cacheEntries;
                  ImageSpec info = imageAvailabilityInfo.info;
                  Intrinsics.checkExpressionValueIsNotNull(info, "imageAvailabilityInfo.imageInfo");
                  entries.put(info, jb);
                  isCreator = true;
               } else {
                  isCreator = false;
               }
            }

            if (isCreator) {
               try {
                  // For a fetcher job, the loaders that should store the incoming stream are
                  // gathered. A source that is neither immediate nor locale feeds both the high-
                  // and medium-priority loaders; any other source feeds only the high-priority
                  // ones.
                  if (jb instanceof AbstractImageFetcher) {
                     AbstractImageFetcher fetcher = (AbstractImageFetcher)jb;
                     outs = new HashSet<>();
                     ResourceLoader sourceLoader = imageAvailabilityInfo.loader;
                     Intrinsics.checkExpressionValueIsNotNull(sourceLoader, "imageAvailabilityInfo.resourceLoader");
                     ArrayList<ResourceLoader> targets;
                     if (!sourceLoader.immediate) {
                        ResourceLoader checkedLoader = imageAvailabilityInfo.loader;
                        Intrinsics.checkExpressionValueIsNotNull(checkedLoader, "imageAvailabilityInfo.resourceLoader");
                        if (!checkedLoader.locale) {
                           manager1.addOutputStreams(outs, manager1.highPriorityLoaders, imageAvailabilityInfo, fetcher);
                           targets = manager1.mediumPriorityLoaders;
                        } else {
                           targets = manager1.highPriorityLoaders;
                        }
                     } else {
                        targets = manager1.highPriorityLoaders;
                     }

                     manager1.addOutputStreams(outs, targets, imageAvailabilityInfo, fetcher);
                  }

                  jb.execute(manager1, imageAvailabilityInfo.info);
               } finally {
                  // Removed in finally, so a failed or throwing job doesn't stay registered. Later
                  // tasks then create a fresh job, while tasks already holding this job keep
                  // waiting on it.
                  synchronized (manager1.cacheEntries) {
                     manager1.cacheEntries.remove(imageAvailabilityInfo.info);
                  }
               }
            }

            Intrinsics.checkParameterIsNotNull(jb, "job");

            try {
               // Both the creator and any waiters block on the job's monitor until it is complete,
               // re-checking after each wake-up so a spurious wake-up can't end the wait early.
               synchronized (jb) {
                  while(!jb.complete) {
                     jb.wait();
                  }
               }

               jb.checkComplete();
            } catch (InterruptedException interrupted) {
               // Interruption while waiting becomes the returned error instead of propagating out
               // of the task.
               return new ImageException((Throwable)interrupted);
            }

            jb.checkComplete();
            if (jb.succeeded) {
               jb.checkComplete();
               if (!jb.succeeded) {
                  throw new IllegalStateException("Call isSuccessful() first!");
               } else {
                  ImageResult jobResult = jb.result;
                  Drawable drawable = jobResult.drawable;
                  // prepareToDraw gives the platform a chance to prepare the bitmap for drawing
                  // here, on the background thread, before it reaches the UI.
                  if (drawable instanceof BitmapDrawable) {
                     ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
                  }

                  ResourceLoader imageLoader = imageAvailabilityInfo.loader;
                  Intrinsics.checkExpressionValueIsNotNull(imageLoader, "image.resourceLoader");
                  Intrinsics.checkExpressionValueIsNotNull(jobResult, "result");
                  // Only the creator passes forCache as true, so exactly one task dispatches the
                  // original image along with its stream targets.
                  return this.scaleAndTransform(imageLoader, jobResult, outs, isCreator);
               }
            } else {
               jb.checkComplete();
               if (jb.succeeded) {
                  throw new IllegalStateException("Call isSuccessful() first!");
               } else {
                  return jb.error;
               }
            }
         }
      }
   }

   /**
    * Derives up to two images from original, a downscaled copy and then a transformed copy, and
    * publishes the last one. It dispatches each image that is new to the manager and returns an
    * error only when the transformation throws.
    */
   public final ImageException scaleAndTransform(ResourceLoader image, ImageResult original, Set<? extends ResourceLoader> StreamLoader, boolean forCache) {
      ImageResult scaled;
      ImageResult transformed;
      // A cancelled task derives and publishes nothing, but the original may still be dispatched
      // below.
      if (this.isCancelled()) {
         scaled = original;
         transformed = scaled;
      } else {
         Drawable drawable = original.drawable;
         ImageSource2 resource = original.info.resource;
         int sampleSize;
         // Downscaling happens only for a bitmap whose source knows its dimensions, and only when
         // the sample size the request needs is larger than the one already applied. For example,
         // an image decoded at sample size 1 that needs 4 is rescaled to getScaledWidth(4) by
         // getScaledHeight(4).
         if (drawable instanceof BitmapDrawable && resource.hasDimensions() && (sampleSize = resource.calculateSampleSize(request)) > original.info.sampleSize) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "b");
            Bitmap scaledBitmap;

            try {
               scaledBitmap = Bitmap.createScaledBitmap(bitmap, resource.getScaledWidth(sampleSize), resource.getScaledHeight(sampleSize), true);
               Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "Bitmap.createScaledBitma…(targetSampleSize), true)");
            } catch (OutOfMemoryError outOfMemory) {
               // free the caches and try once more
               ImageLoader2 loaderManager = ImageLoader.manager;
               // Every loader tier is released before the single retry. The retry still happens if
               // the manager is not yet set, and a second OutOfMemoryError is not caught.
               if (loaderManager != null) {
                  loaderManager.releaseLoaders(loaderManager.highPriorityLoaders);
                  loaderManager.releaseLoaders(loaderManager.mediumPriorityLoaders);
                  loaderManager.releaseLoaders(loaderManager.lowPriorityLoaders);
               }

               scaledBitmap = Bitmap.createScaledBitmap(bitmap, resource.getScaledWidth(sampleSize), resource.getScaledHeight(sampleSize), true);
               Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "Bitmap.createScaledBitma…(targetSampleSize), true)");
            }

            ImageSpec info = original.info;
            // The scaled image keeps the original's image, resource and transformation, and
            // records the new sample size.
            scaled = new ImageResult(new ImageSpec(info.image, sampleSize, info.resource, info.transformation), new BitmapDrawable(scaledBitmap));
         } else {
            scaled = original;
         }

         Transformation2 transformation = request.transformation;
         // The transformation is applied only if the request has one and the image doesn't already
         // carry one.
         if (transformation != null && scaled.info.transformation == null) {
            Drawable transformedDrawable;
            try {
               transformedDrawable = transformation.transform(scaled);
               Intrinsics.checkExpressionValueIsNotNull(transformedDrawable, "request.transformation.transform(scaled)");
            } catch (ImageException error) {
               StringBuilder builder = CommonHelpers.newBuilderWith("Error applying transformation ");
               builder.append(request.transformation);
               builder.append(": ");
               builder.append(error);
               String message = builder.toString();
               Intrinsics.checkParameterIsNotNull(message, "message");
               Intrinsics.checkParameterIsNotNull(error, "throwable");
               Log.w("ExampleImageLoader", message, error);

               // Returning here skips publishing and every dispatch below, including the
               // original's.
               return error;
            }

            ImageSpec info = scaled.info;
            // The request's transformation is recorded on the result so that later checks treat
            // the image as already transformed.
            transformed = new ImageResult(new ImageSpec(info.image, info.sampleSize, info.resource, request.transformation), transformedDrawable);
         } else {
            transformed = scaled;
         }
         // publishProgress hands the final image to onProgressUpdate, which runs on the main
         // thread.
         this.publishProgress(new ImageResult[]{transformed});
      }

      // The original is dispatched with its stream targets only when forCache is true, and never
      // for the immediate result that ImageLoader already dispatched.
      if (forCache && original != this.immediateResult) {
         this.manager.dispatchResult(image, original, StreamLoader);
      }

      // Derived images are dispatched as separate entries; identity checks skip any image that is
      // the same object as one already handled.
      if (scaled != original) {
         this.manager.dispatchResult(image, scaled, null);
      }

      if (transformed != original && transformed != scaled) {
         this.manager.dispatchResult(image, transformed, null);
      }

      return null;
   }

   @Override
   public void onPostExecute(Object value) {
      ImageException error = (ImageException) value;
      if (request == null) {
         throw null;
      } else {
         if (!this.isCancelled() && error != null) {
            this.imageLoadListener.onComplete(request, this.result, error);
         }

      }
   }

   @Override
   public void onProgressUpdate(Object[] progress) {
      // Only the first value is used; scaleAndTransform publishes exactly one image per call.
      ImageResult[] values = (ImageResult[]) progress;
      Intrinsics.checkParameterIsNotNull(values, "values");
      if (request == null) {
         throw null;
      } else {
         if (!this.isCancelled()) {
            this.imageLoadListener.onProgress(request, values[0]);
         }

      }
   }

   @Override
   public void onCancelled() {
      if (request == null) {
         throw null;
      } else {
         // Cancellation is reported to the listener without a result; onPostExecute does not run
         // for a cancelled AsyncTask.
         imageLoadListener.onCancelled(request);
      }
   }

   public LoadTask(ImageLoader2 imageLoaderManager, ImageSource2 absoluteBest, Request request, ImageResult result, ImageResult immediateResult, ResourceLoader resourceLoader, ImageLoadListener imageLoadListener2) {
      Intrinsics.checkParameterIsNotNull(imageLoaderManager, "imageLoaderManager");
      Intrinsics.checkParameterIsNotNull(absoluteBest, "absoluteBest");
      Intrinsics.checkParameterIsNotNull(request, "request");
      Intrinsics.checkParameterIsNotNull(imageLoadListener2, "imageLoadListener");
      this.manager = imageLoaderManager;
      this.absoluteBest = absoluteBest;
      this.request = request;
      this.result = result;
      this.immediateResult = immediateResult;
      this.resourceLoader = resourceLoader;
      this.imageLoadListener = imageLoadListener2;
      // an immediate result always comes with the loader that produced it
      if ((this.immediateResult == null) != (this.resourceLoader == null)) {
         // A mismatched pair, such as a result without a loader, is rejected before the task can
         // run.
         throw new IllegalArgumentException();
      } else {
         if (this.request == null) {
            throw null;
         }

      }
   }
}
