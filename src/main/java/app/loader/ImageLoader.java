/*
 * Entry point for image loads. The first call builds a shared manager holding a disk cache, memory
 * caches and stream, resource and drawable loaders, guarded by initialized. Each load then picks
 * the source that best fits the request. A drawable source with no transformation is delivered at
 * once. Otherwise the high-priority loaders are asked on the calling thread for an image that is
 * already available: a sufficient, already transformed one ends the load there, and anything else
 * goes to a LoadTask on the shared executor together with any preview or immediate result.
 */
package app.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.cache.memory.BufferPool;
import app.cache.memory.CacheSizeCalculator;
import app.cache.memory.ResourceFitComparator;
import app.image.request.ImageResult;
import app.image.request.ImageSource2;
import app.image.request.ImageSpec;
import app.image.request.Job2;
import app.image.request.LoaderInfo;
import app.image.request.Request;
import app.image.request.ResourceLoader;
import app.image.source.DrawableSource;
import app.prefs.FlowProvider;
import imageloader.cache.BitmapMemoryCache;
import imageloader.cache.DiskCache;
import imageloader.cache.DrawableLoader;
import imageloader.cache.LocalResourceCache;
import imageloader.cache.MemoryCache;
import imageloader.cache.ResourceStreamLoader.CachedStreamLoader;
import imageloader.cache.ResourceStreamLoader.UncachedStreamLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {
   public static final ImageLoader INSTANCE = new ImageLoader();
   /**
    * Assigned once inside the synchronized setup in load, and read by LoadTask's out-of-memory
    * retry and by MemoryCallbacks; it is null until the first load.
    */
   public static ImageLoader2 manager;
   public static DiskCache diskCache;
   /**
    * Volatile, so a thread that sees true in the unsynchronized check below also sees the manager
    * and disk cache written before the flag was set.
    */
   public static volatile boolean initialized;

   public final void load(Context context, ImageLoadListener imageLoadListener, Request request) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(imageLoadListener, "imageLoadListener");
      Intrinsics.checkParameterIsNotNull(request, "request");
      // The manager and the registered callbacks get the application context, which lives for the
      // whole process rather than for one screen.
      Context appContext = context.getApplicationContext();
      Intrinsics.checkExpressionValueIsNotNull(appContext, "context.applicationContext");
      // Double-checked setup: the outer test avoids taking the lock once setup is done, and the
      // inner test stops a thread that waited on the lock from building a second manager.
      if (!initialized) {
         synchronized(this) {
            if (!initialized) {
               Object companion = DiskCache.Companion;
               // The disk cache lives in an ImageLoaderCache folder under the app cache directory,
               // and its size comes as a flow from DiskCache's preference helper.
               FlowProvider<Long> keysProvider = DiskCache.Companion.diskCacheSizePref(appContext);
               Context img = appContext.getApplicationContext();
               Intrinsics.checkExpressionValueIsNotNull(img, "context.applicationContext");
               File cacheDir = img.getCacheDir();
               File cacheFile = new File(cacheDir, "ImageLoaderCache");
               diskCache = new DiskCache(keysProvider, cacheFile);

               Context memCalc = appContext.getApplicationContext();
               Intrinsics.checkExpressionValueIsNotNull(memCalc, "context.applicationContext");
               CacheSizeCalculator calculator = new CacheSizeCalculator(memCalc);
               // The memory cache capacity is the maxSize that CacheSizeCalculator derives for
               // this context.
               int memory = calculator.maxSize;
               MemoryCache cache = new MemoryCache(memory);
               BitmapMemoryCache bitmapCache = new BitmapMemoryCache();
               ImageLoader2 m = new ImageLoader2(appContext);
               // Registration order is memory cache, bitmap cache, disk cache, cached stream
               // loader, uncached stream loader, local resource cache, then drawable loader.
               m.addLoader(cache);
               m.addLoader(bitmapCache);
               if(diskCache == null){ Intrinsics.throwNpe(); throw null;}
               m.addLoader(diskCache);
               m.addLoader(new CachedStreamLoader());
               m.addLoader(new UncachedStreamLoader());
               m.addLoader(new LocalResourceCache());
               Resources res = appContext.getResources();
               m.addLoader(new DrawableLoader(res));
               manager = m;
               // Registered once here, so trim, low-memory and configuration events reach the
               // shared manager for the rest of the process.
               appContext.registerComponentCallbacks(new MemoryCallbacks(appContext));
               // Set last, so the flag only turns true after manager and diskCache hold their
               // values.
               initialized = true;
            }
         }
      }
      ImageLoader2 mgr2 = manager;
      if (mgr2 == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         Intrinsics.checkParameterIsNotNull(imageLoadListener, "imageLoadListener");
         Intrinsics.checkParameterIsNotNull(request, "request");
         imageLoadListener.onStart(request);
         // With no sources there is nothing to load: the listener gets onProgress with a null
         // result, no task starts, and onComplete is never called.
         if (request.image.sources.isEmpty()) {
            imageLoadListener.onProgress(request, null);
         } else {
            List<ImageSource2> srcs = request.image.sources;
            DisplayMetrics metrics = mgr2.displayMetrics;
            // The loop below keeps the source that compares lowest under this comparator, which
            // takes the request and current display metrics into account. It replaces the
            // candidate only when compare returns greater than zero, so ties keep the earlier
            // source. For example, with sources A, B and C, where compare(A, B) > 0 and compare(B,
            // C) <= 0, B is chosen.
            ResourceFitComparator comparator = new ResourceFitComparator(metrics, request, true);
            Intrinsics.checkParameterIsNotNull(srcs, "$this$minWithNoIterator");
            Intrinsics.checkParameterIsNotNull(comparator, "comparator");
            ImageSource2 candidate;
            if (srcs.isEmpty()) {
               candidate = null;
            } else {
               candidate = CollectionsKt.first(srcs);
               int count = srcs.size();
               // keep the source that fits the request best
               for (int i = 1; i < count; i++) {
                  ImageSource2 other = srcs.get(i);
                  if (comparator.compare(candidate, other) > 0) {
                     candidate = other;
                  }
               }
            }
            if (candidate == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            ImageSource2 best = candidate;
            // A drawable source needing no transformation is wrapped as sample size 1 and
            // delivered directly, with no loader or background task involved.
            if (request.transformation == null && best instanceof DrawableSource) {
               ImageResult drawableResult = new ImageResult(new ImageSpec(request.image, 1, best, null), ((DrawableSource)best).drawable);
               imageLoadListener.onProgress(request, drawableResult);
            } else {
               BufferPool pool = BufferPool.instance;
               // The pooled list gathers the high-priority availability reports. The finally block
               // below stops those loaders and returns the list to the pool even when the early
               // return inside the loop is taken.
               ArrayList<LoaderInfo> available = BufferPool.obtain();
               mgr2.startLoaders(mgr2.highPriorityLoaders);
               ImageResult localResult;
               ImageResult immediateResult;
               ResourceLoader immediateLoader;

               try {
                  mgr2.collectAvailableImages(mgr2.highPriorityLoaders, request, true, available);
                  int index = 0;
                  int size = available.size();

                  while(true) {
                     if (index < size) {
                        Object item = available.get(index);
                        Intrinsics.checkExpressionValueIsNotNull(item, "allAvailableImmediately[i]");
                        LoaderInfo immediate = (LoaderInfo)item;
                        // an untransformed image can't stand in for a request with a transformation
                        boolean transformationDone;
                        // transformationDone is false only when the request wants a transformation
                        // and this image has none; every other combination counts as done.
                        if (request.transformation != null && immediate.info.transformation == null) {
                           transformationDone = false;
                        } else {
                           transformationDone = true;
                        }

                        ImageSpec info = immediate.info;
                        Intrinsics.checkExpressionValueIsNotNull(info, "immediate.imageInfo");
                        // Sufficiency is judged against the best source chosen above, not against
                        // this image's own source.
                        boolean sufficient = mgr2.isSufficientCandidate(request, best, info);
                        Job2 job = immediate.loader.createJob();
                        Intrinsics.checkExpressionValueIsNotNull(job, "immediate.resourceLoader.createJob()");
                        // The job runs synchronously on the calling thread, so these loaders must
                        // answer without blocking for long.
                        job.execute(mgr2, immediate.info);
                        job.checkComplete();
                        // A failed job moves on to the next report; the loop stops at the first
                        // job that succeeds.
                        if (!job.succeeded) {
                           ++index;
                           continue;
                        }
                        // The second check guards reading job.result, which is only valid after
                        // success.
                        job.checkComplete();
                        if (!job.succeeded) {
                           throw new IllegalStateException("Call isSuccessful() first!");
                        }
                        localResult = job.result;
                        ResourceLoader loader = immediate.loader;
                        Intrinsics.checkExpressionValueIsNotNull(loader, "immediate.resourceLoader");
                        Intrinsics.checkExpressionValueIsNotNull(localResult, "result");
                        // Every successful immediate image is dispatched back to the manager with
                        // a null set of stream targets before its use is decided.
                        mgr2.dispatchResult(loader, localResult, null);
                        // There are three outcomes. A sufficient, transformed image finishes the
                        // load here, skipping onLocalResult and the task. A sufficient but
                        // untransformed image becomes immediateResult, so the task only scales and
                        // transforms it. An insufficient but already transformed image becomes the
                        // preview passed to onLocalResult.
                        if (sufficient && transformationDone) {
                           imageLoadListener.onProgress(request, localResult);
                           return;
                        }
                        if (sufficient && !transformationDone) {
                           immediateLoader = immediate.loader;
                           immediateResult = localResult;
                           localResult = null;
                           break;
                        }
                        if (transformationDone) {
                           immediateResult = null;
                           immediateLoader = null;
                           break;
                        }
                     }

                     // Reached when every report failed, or when the first successful image is
                     // neither sufficient nor transformed; the task then starts with no preview
                     // and no immediate result.
                     localResult = null;
                     immediateResult = null;
                     immediateLoader = null;
                     break;
                  }
               } finally {
                  mgr2.stopLoaders(mgr2.highPriorityLoaders);
                  BufferPool releasePool = BufferPool.instance;
                  BufferPool.recycle(available);
               }
               // The preview, or null, is reported before the task starts. Every branch leaves
               // immediateResult and immediateLoader both set or both null, which the LoadTask
               // constructor requires.
               imageLoadListener.onLocalResult(request, localResult);
               new LoadTask(mgr2, best, request, localResult, immediateResult, immediateLoader, imageLoadListener).executeOnExecutor(ImageLoader2.EXECUTOR, new Void[0]);
            }
         }
      }
   }
}
