/*
 * Serves decoded bitmaps from memory as an image loader stage. onResult stores each bitmap result
 * in a SoftReferenceCache keyed by its spec and indexes the spec under its source. load then
 * offers those cached specs for a request's sources, and the job built by createJob wraps the
 * cached bitmap in a new BitmapDrawable. The index and the cache are changed together under the
 * index's lock.
 */
package imageloader.cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.cache.memory.SoftReferenceCache
import app.image.request.ImageException
import app.image.request.ImageResult
import app.image.request.ImageSource2
import app.image.request.ImageSpec
import app.image.request.Job2
import app.image.request.Request
import app.image.request.ResourceLoader
import app.loader.ImageLoader2

public class BitmapMemoryCache :
    ResourceLoader(true, true) {

  private val resourceIndex = HashMap<ImageSource2?, MutableSet<ImageSpec>>()
  /**
   * Called when an entry leaves the cache: drops the spec from its source's set and removes the
   * source once the set is empty, so the index stops listing it.
   */
  private val memoryCache = SoftReferenceCache<ImageSpec, Bitmap> { ii ->
    synchronized(resourceIndex) {
      val set = resourceIndex[ii.resource]
      if (set != null) {
        set.remove(ii)
        if (set.isEmpty()) {
          resourceIndex.remove(ii.resource)
        }
      }
    }
  }

  override fun onStart() {
    clearCache();
  }

  override fun onTrimMemory(trimLevel: Int) {
    // Severe trim levels drop everything, the others only purge collected entries
    if (trimLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ||
        trimLevel == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ||
        trimLevel == ComponentCallbacks2.TRIM_MEMORY_MODERATE ||
        trimLevel == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
      clearCache();
    } else {
      memoryCache.cleanUp();
    }
  }

  override fun createJob(): Job2 {
    return object : Job2() {
      override fun run(imageLoaderManager: ImageLoader2, imageInfo: ImageSpec): ImageResult {
        // A spec whose bitmap is no longer cached fails with ImageException.
        val bitmap = memoryCache[imageInfo] ?: throw ImageException()
        return ImageResult(imageInfo, BitmapDrawable(bitmap))
      }
    }
  }

  override fun load(resources: List<ImageSource2>, availability: MutableList<ImageSpec>, request: Request) {
    for (i in 0 until resources.size) {
      synchronized (resourceIndex) {
        val specs = resourceIndex[resources[i]]
        if (specs != null) {
          for (spec in specs) {
            // A spec is offered only while its bitmap is still cached and shouldLoad accepts it
            // for this request.
            if(memoryCache[spec] != null && shouldLoad(spec, request)) {
              availability += spec
            }
          }
        }
      }
    }
  }

  override fun onResult(result: ImageResult) {
    // Only BitmapDrawable results are kept; a source's first spec creates a set with initial
    // capacity 3.
    if (result.drawable is BitmapDrawable) {
      synchronized(resourceIndex) {
        resourceIndex.getOrPut(result.info.resource) { HashSet(3) } += result.info
        memoryCache.put(result.info, (result.drawable as BitmapDrawable).bitmap)
      }
    }
  }

  fun clearCache() {
    synchronized(resourceIndex) {
      resourceIndex.clear();
      memoryCache.clear();
    }
  }
}
