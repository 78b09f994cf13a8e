/*
 * Keeps decoded results in an in-memory LRU keyed by ImageSpec and bounded by bitmap bytes.
 * resourceIndex records which specs each source currently has cached. onResult fills both,
 * entryRemoved prunes the index as entries leave, and load answers availability from the index.
 * Lifecycle and trim callbacks change or cut the bound.
 */
package imageloader.cache

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.loader.ImageLoader2 as ImageLoaderManager
import app.image.request.ImageException
import app.image.request.Job2 as ImageJob
import app.image.request.ImageResult
import app.image.request.ImageSource2 as ImageSource
import app.image.request.ImageSpec
import app.image.request.Request
import app.image.request.ResourceLoader
import androidx.collection.LruCache

internal class MemoryCache(private val maxSize: Int): ResourceLoader(true, true) {
    /**
     * Read and written only under synchronized(resourceIndex), including from entryRemoved.
     */
    private val resourceIndex = HashMap<ImageSource, MutableSet<ImageSpec>>()
    private val cache = object: LruCache<ImageSpec, ImageResult>(maxSize) {
        override fun sizeOf(key: ImageSpec, value: ImageResult): Int {
            val drawable = value.drawable
            // From KitKat on, uses allocationByteCount, which counts the whole allocation of a
            // reused bitmap. Non-bitmap drawables count as a flat 1024.
            if (drawable is BitmapDrawable) return drawable.bitmap.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    allocationByteCount
                } else {
                    byteCount
                }
            }
            return 1024
        }

        override fun entryRemoved(evicted: Boolean, key: ImageSpec, oldValue: ImageResult, newValue: ImageResult?) {
            // A non-null newValue means put replaced the spec's result, so the index keeps it. On
            // eviction or removal the spec is dropped, and the source too once it has no specs
            // left.
            if (newValue == null) {
                synchronized(resourceIndex) {
                    resourceIndex[key.resource]?.let { set ->
                        set.remove(key)
                        if (set.isEmpty()) {
                            resourceIndex.remove(key.resource)
                        }
                    }
                }
            }
        }
    }

    override fun onResult(result: ImageResult) {
        synchronized(resourceIndex) {
            resourceIndex.getOrPut(result.info.resource) { HashSet(3) }.add(result.info)
            cache.put(result.info, result)
        }
    }

    override fun onCancel() {
        cache.resize(maxSize)
    }

    override fun onStop() {
        // With an Int.MAX_VALUE bound nothing is evicted while stopped; onCancel sets the bound
        // back to maxSize.
        cache.resize(Int.MAX_VALUE)
    }

    override fun onStart() {
        // Evicts every entry, since no total size is at or below -1.
        cache.trimToSize(-1)
    }

    override fun onTrimMemory(level: Int) {
        // Keeps 0%, 15% or 20% of maxSize depending on level. For example, maxSize 20000000 at
        // level 40 trims to 3000000.
        cache.trimToSize((maxSize * when {
            level >= 60 -> 0f
            level >= 40 -> 0.15f
            else -> 0.2f
        }).toInt())
    }

    override fun createJob(): ImageJob = object: ImageJob() {
        @Throws(ImageException::class)
        override fun run(imageLoaderManager: ImageLoaderManager, imageInfo: ImageSpec): ImageResult {
            return cache.get(imageInfo) ?: throw ImageException("Image $imageInfo not in cache")
        }
    }

    override fun load(resources: List<ImageSource>, availability: MutableList<ImageSpec>, request: Request) {
        for (i in 0 until resources.size) {
            synchronized(resourceIndex) {
                // Only cached specs accepted by shouldLoad for this request are offered.
                for (spec in resourceIndex[resources[i]].orEmpty()) {
                    if (shouldLoad(spec, request)) availability.add(spec)
                }
            }
        }
    }
}
