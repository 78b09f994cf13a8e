/*
 * Holds the registered ResourceLoader objects in three lists, chosen by each loader's immediate
 * and locale flags, and coordinates them around a Request. collectAvailableImages asks each loader
 * in a list for candidate ImageSpecs, checks their transformations against the request and sorts
 * them with ImageSizeComparator using the display metrics captured at construction;
 * isSufficientCandidate then judges a candidate against the best-known source. startLoaders and
 * stopLoaders keep a per-loader active count and call a hook when the count leaves or returns to
 * zero, so they must be called in pairs on the same list. dispatchResult and notifyOtherLoaders
 * pass a finished ImageResult to other loaders, and addOutputStreams attaches their listeners to a
 * fetcher.
 */
package app.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.cache.memory.AbstractImageFetcher;
import app.cache.memory.BufferPool;
import app.cache.memory.CompletionListener;
import app.cache.memory.ImageSizeComparator;
import app.cache.memory.LifoDeque;
import app.image.request.ImageResult;
import app.image.request.ImageSource2;
import app.image.request.ImageSpec;
import app.image.request.Job2;
import app.image.request.LoaderInfo;
import app.image.request.Request;
import app.image.request.ResourceLoader;
import app.image.request.Transformation2;
import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

/**
 * {@link ImageLoader2} is a class that manages {@link app.image.request.ResourceLoader} instances and
 * launches and controls {@link app.image.request.Request} loading processes.
 */
 public final class ImageLoader2 {

     public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
     /**
      * Maximum thread count for EXECUTOR, built from one fewer than the processor count and the
      * bounds 2 and 4 given to ViewUtils.clamp; it must never fall below the core size of 2,
      * because ThreadPoolExecutor throws IllegalArgumentException when the maximum is smaller than
      * the core size.
      */
     public static final int MAX_POOL_SIZE = ViewUtils.clamp( CPU_COUNT - 1, 2, 4);
     /**
      * Shared by every thread EXECUTOR creates; the AtomicInteger gives concurrent newThread calls
      * distinct numbers, so threads are named "ImageLoader thread #1", "#2" and so on.
      */
     public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
         public final AtomicInteger threadNumber = new AtomicInteger(1);

         @Override
         public Thread newThread(final Runnable r) {
             Intrinsics.checkParameterIsNotNull(r, "r");
             return new Thread(r, CommonHelpers
                 .newBuilderWith("ImageLoader thread #")
                 .append(threadNumber.getAndIncrement())
                 .toString());
         }
     };
     /**
      * Keeps two core threads, and extra threads exit after 30 idle seconds; ThreadPoolExecutor
      * adds threads beyond the core only when the queue's offer fails, so whether it ever reaches
      * MAX_POOL_SIZE depends on LifoDeque.
      */
     public static final Executor EXECUTOR = new ThreadPoolExecutor(2, MAX_POOL_SIZE, 30L,
         TimeUnit.SECONDS, new LifoDeque(), THREAD_FACTORY);

     /**
      * Filled only by addLoader; dispatchResult relies on this split, and the out-of-memory path
      * in DrawableLoader walks all three lists.
      */
     public final ArrayList<ResourceLoader> highPriorityLoaders = new ArrayList<>();
     public final ArrayList<ResourceLoader> mediumPriorityLoaders = new ArrayList<>();
     public final ArrayList<ResourceLoader> lowPriorityLoaders = new ArrayList<>();

     /**
      * Set once in the constructor from the context's resources and read by isSufficientCandidate
      * and by the comparator in collectAvailableImages; it is public and not final, so later
      * changes to the screen reach those methods only if it is reassigned.
      */
     public DisplayMetrics displayMetrics;
     /**
      * Keyed by ImageSpec, so lookups depend on ImageSpec's equals and hashCode.
      */
     public final HashMap<ImageSpec, Job2> cacheEntries = new HashMap<>();

     /**
      * The immediate flag wins over locale: immediate goes to the high list whatever locale is,
      * otherwise locale picks medium, and a loader with neither flag goes to low. There is no
      * duplicate check, so adding a loader twice makes every loop over that list call it twice.
      */
     public final void addLoader(final ResourceLoader resourceLoader) {
         Intrinsics.checkParameterIsNotNull(resourceLoader, "resourceLoader");
         (resourceLoader.immediate ? highPriorityLoaders :
             (resourceLoader.locale ? mediumPriorityLoaders : lowPriorityLoaders)).add(resourceLoader);
     }

     /**
      * Calls onStart() on every loader in the list; DrawableLoader calls this on all three lists
      * after an OutOfMemoryError.
      */
     public final void releaseLoaders(final List<? extends ResourceLoader> list) {
         Iterator<? extends ResourceLoader> iterator = list.iterator();
         while(iterator.hasNext()) {
             final ResourceLoader o = iterator.next();
             o.onStart();
         }
     }

     /**
      * Forwards the same level n unchanged to each loader's onTrimMemory.
      */
     public final void setLoadersLevel(final List<? extends ResourceLoader> list, final int n) {
         Iterator<? extends ResourceLoader> iterator = list.iterator();
         while(iterator.hasNext()) {
             final ResourceLoader o = iterator.next();
             o.onTrimMemory(n);
         }
     }

     /**
      * Appends to list2 rather than replacing it, so entries already present are validated and
      * sorted together with the new ones. Loaders are asked in list order, and the flag b is
      * passed straight to ImageSizeComparator.
      */
     public final void collectAvailableImages(final List<? extends ResourceLoader> list, final Request request, final boolean b, final List<LoaderInfo> list2) {
         Intrinsics.checkParameterIsNotNull(list, "resourceLoaders");
         Intrinsics.checkParameterIsNotNull(request, "request");
         Intrinsics.checkParameterIsNotNull(list2, "availableImages");
         final BufferPool instance = BufferPool.instance;
         // Scratch list borrowed from BufferPool; each loader writes its candidates here before
         // they are copied out and tagged with that loader.
         final ArrayList<ImageSpec> obtain = BufferPool.obtain();
         try {
             final int size = list.size();
             for (int i = 0; i < size; ++i) {
                 final ResourceLoader resourceLoader = list.get(i);
                 resourceLoader.load(request.image.sources, obtain, request);
                 final int size2 = ((obtain).size());
                 for (int j = 0; j < size2; ++j) {
                     list2.add(new LoaderInfo(resourceLoader, obtain.get(j)));
                 }
                 // Cleared after each loader so the next loader's candidates are not attributed to
                 // the previous one as well.
                 obtain.clear();
             }
         } finally {
             // Runs even when a loader's load throws, so the borrowed list always goes back to the
             // pool.
             BufferPool.recycle(obtain);
         }
         // Checks every LoaderInfo in list2, including entries the caller passed in; the first
         // mismatch throws IllegalStateException and stops the method before sorting.
         for (int size3 = list2.size(), k = 0; k < size3; ++k) {
             final LoaderInfo loaderInfo = list2.get(k);
             // A request without a transformation rejects any candidate that carries one.
             if (request.transformation == null && loaderInfo.info.transformation != null) {
                 throw new IllegalStateException(CommonHelpers.newBuilderWith("I" +
                     " requested an image without transformation, ").append(loaderInfo.info.transformation)
                     .append(" given instead for image ")
                     .append(loaderInfo).toString());
             }
             final Transformation2 transformation = request.transformation;
             if (transformation != null) {
                 final Transformation2 transformation2 = loaderInfo.info.transformation;
                 // With a requested transformation, a candidate with none passes; only a non-null,
                 // non-equivalent one fails.
                 if (transformation2 != null && !transformation.isEquivalentTo(transformation2)) {
                     throw new IllegalStateException(CommonHelpers.newBuilderWith("I " +
                         "requested an image with the transformation ")
                         .append(request.transformation).append(", ").append(loaderInfo.info.transformation)
                         .append(" given instead for image ").append(loaderInfo).toString());
                 }
             }
         }

         // Collections.sort is stable, so candidates the comparator ranks equal keep the order in
         // which the loaders produced them.
         Collections.sort(list2, new ImageSizeComparator(
             displayMetrics, request, b
         ));
     }

     /**
      * Returns true in three cases: the best source has no known size; the candidate uses that
      * same source (by equals) with a sample size no larger than the one it computes for the
      * request; or the candidate's scaled size covers the screen or at least 75% of the request. A
      * candidate whose source has no size fails whenever the best source has one. Example: a
      * 400x300 request needs at least 300 wide and 225 high, so a scaled 320x240 passes.
      */
     public final boolean isSufficientCandidate(final Request request, final ImageSource2 absoluteBest, final ImageSpec imageSpec) {
         Intrinsics.checkParameterIsNotNull(request, "request");
         Intrinsics.checkParameterIsNotNull(absoluteBest, "absoluteBest");
         Intrinsics.checkParameterIsNotNull(imageSpec, "toEvaluate");
         // A best candidate without known dimensions accepts any candidate
         if (!absoluteBest.hasDimensions()) {
             return true;
         }
         if (imageSpec.resource.hasDimensions()) {
             final DisplayMetrics displayMetrics = this.displayMetrics;
             // A smaller sample size decodes a larger bitmap, so the same source at an equal or
             // lower sample size is at least as detailed as the best.
             if (Intrinsics.areEqual(imageSpec.resource, absoluteBest) && imageSpec.sampleSize <= absoluteBest.calculateSampleSize(request)) {
                 return true;
             }
             final ImageSource2 resource = imageSpec.resource;
             final int width = request.width;
             final int height = request.height;
             final int sampleSize = imageSpec.sampleSize;
             Intrinsics.checkParameterIsNotNull(displayMetrics, "displayMetrics");
             Intrinsics.checkParameterIsNotNull(resource, "resource");
             final int scaledHeight = resource.getScaledHeight(sampleSize);
             final int scaledWidth = resource.getScaledWidth(sampleSize);
             // The screen size is passed through ViewUtils.pxToDp before being compared with the
             // scaled image size.
             final int screenHeight = ViewUtils.pxToDp(displayMetrics, displayMetrics.heightPixels);
             final int screenWidth = ViewUtils.pxToDp(displayMetrics, displayMetrics.widthPixels);
             // Sufficient when it covers the screen or at least three quarters of the requested size
             if (scaledHeight >= screenHeight && scaledWidth >= screenWidth
                 || scaledHeight >= height * 0.75f && scaledWidth >= width * 0.75f) {
                 return true;
             }
         }
         return false;
     }

     /**
      * getAndIncrement returns the old count, so only the call that takes a loader from 0 to 1
      * triggers onStop(); nested calls just count up.
      */
     public final void startLoaders(final List<? extends ResourceLoader> list) {
         Intrinsics.checkParameterIsNotNull(list, "resourceLoaders");
         for (int size = list.size(), i = 0; i < size; ++i) {
             final ResourceLoader resourceLoader = list.get(i);
             if (resourceLoader.activeCount.getAndIncrement() == 0) {
                 resourceLoader.onStop();
             }
         }
     }

     /**
      * decrementAndGet returns the new count, so onCancel() runs only on the call that brings it
      * back to 0. Example: two starts then two stops call onStop once and onCancel once; an
      * unpaired stop drives the count below zero without a hook.
      */
     public final void stopLoaders(final List<? extends ResourceLoader> list) {
         Intrinsics.checkParameterIsNotNull(list, "resourceLoaders");
         for (int size = list.size(), i = 0; i < size; ++i) {
             final ResourceLoader resourceLoader = list.get(i);
             if (resourceLoader.activeCount.decrementAndGet() == 0) {
                 resourceLoader.onCancel();
             }
         }
     }

     /**
      * A result from an immediate or locale loader reaches only the high list; any other loader's
      * result goes to the high list, then the medium list. The low list is never notified. The
      * source loader and the members of set are skipped, and set may be null.
      */
     public final void dispatchResult(final ResourceLoader resourceLoader, final ImageResult imageResult, final Set<? extends ResourceLoader> set) {
         Intrinsics.checkParameterIsNotNull(resourceLoader, "resourceLoader");
         Intrinsics.checkParameterIsNotNull(imageResult, "result");
         ArrayList<ResourceLoader> list;
         if (resourceLoader.immediate || resourceLoader.locale) {
             list = this.highPriorityLoaders;
         }
         else {
             this.notifyOtherLoaders(this.highPriorityLoaders, resourceLoader, set, imageResult);
             list = this.mediumPriorityLoaders;
         }
         this.notifyOtherLoaders(list, resourceLoader, set, imageResult);
     }

     /**
      * Compares loaders by identity, so a second loader equal to the source is still notified; a
      * null set excludes nothing.
      */
     public final void notifyOtherLoaders(final List<? extends ResourceLoader> list, final ResourceLoader resourceLoader, final Set<? extends ResourceLoader> set, final ImageResult imageResult) {
         for (int size = list.size(), i = 0; i < size; ++i) {
             final ResourceLoader resourceLoader2 = list.get(i);
             if (resourceLoader2 != resourceLoader && (set == null || !set.contains(resourceLoader2))) {
                 resourceLoader2.onResult(imageResult);
             }
         }
     }

     /**
      * For every loader except the one owning loaderInfo, asks createDrawable for a listener on
      * that ImageSpec; each non-null listener is added to the fetcher, and its loader is added to
      * set. Passing that set to dispatchResult then skips those loaders.
      */
     public final void addOutputStreams(final Set<ResourceLoader> set, final List<? extends ResourceLoader> list, final LoaderInfo loaderInfo, AbstractImageFetcher imageFetcher) {
         for (int size = list.size(), i = 0; i < size; ++i) {
             final ResourceLoader resourceLoader = list.get(i);
             if (resourceLoader != loaderInfo.loader) {
                 final CompletionListener drawable2 = resourceLoader.createDrawable(loaderInfo.info);
                 if (drawable2 != null) {

                     imageFetcher.listeners.add(drawable2);
                     set.add(resourceLoader);
                 }
             }
         }
     }

     /**
      * Reads the display metrics once; later rotation or density changes are not picked up here.
      */
     public ImageLoader2(final Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         final Resources resources = context.getResources();
         Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
         final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
         Intrinsics.checkExpressionValueIsNotNull(displayMetrics, "context.resources.displayMetrics");
         this.displayMetrics = displayMetrics;
     }
 }
