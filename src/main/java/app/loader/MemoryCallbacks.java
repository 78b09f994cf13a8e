/*
 * Forwards system memory and configuration events to the shared manager that ImageLoader builds.
 * Low memory releases every loader tier, a trim passes its level to each tier, and a configuration
 * change refreshes the display metrics used to rank sources. Each callback throws
 * NullPointerException if the manager is unset, but ImageLoader registers these callbacks only
 * after assigning it.
 */
package app.loader;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryCallbacks implements ComponentCallbacks2 {
   /**
    * The application context from ImageLoader, read again on each configuration change for current
    * display metrics.
    */
   public final Context context;

   public MemoryCallbacks(Context context) {
      this.context = context;
   }

   @Override
   public void onLowMemory() {
      ImageLoader2 loaderManager = ImageLoader.manager;
      if (loaderManager == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         // Tiers are released from high to low priority, the same order used by LoadTask's
         // out-of-memory retry.
         loaderManager.releaseLoaders(loaderManager.highPriorityLoaders);
         loaderManager.releaseLoaders(loaderManager.mediumPriorityLoaders);
         loaderManager.releaseLoaders(loaderManager.lowPriorityLoaders);
      }
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      ImageLoader2 loaderManager = ImageLoader.manager;
      if (loaderManager == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      Context ctx = this.context;
      if (loaderManager == null) {
         throw null;
      }
      Intrinsics.checkParameterIsNotNull(ctx, "context");
      Resources resources = ctx.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
      DisplayMetrics metrics = resources.getDisplayMetrics();
      Intrinsics.checkExpressionValueIsNotNull(metrics, "context.resources.displayMetrics");
      // Loads started after this rank their sources against the new metrics; tasks already running
      // keep the source they chose.
      loaderManager.displayMetrics = metrics;
   }

   @Override
   public void onTrimMemory(int level) {
      ImageLoader2 loaderManager = ImageLoader.manager;
      if (loaderManager == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         // The same trim level goes unchanged to all three tiers, high priority first.
         loaderManager.setLoadersLevel(loaderManager.highPriorityLoaders, level);
         loaderManager.setLoadersLevel(loaderManager.mediumPriorityLoaders, level);
         loaderManager.setLoadersLevel(loaderManager.lowPriorityLoaders, level);
      }
   }
}
