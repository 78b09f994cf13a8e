/*
 * Serves images from, and saves them to, a DiskLruCache in cacheDirectory. The cache opens in the
 * background with one value per entry, and its size bound follows maxCacheSize. load reports which
 * non-local sources already have an entry, and the job from createJob streams that entry back.
 * Untransformed bitmaps are written either as a stream through CacheWriter or as WEBP in onResult,
 * under keyLocks for the entry's key. toKey turns a source id into the entry key: a 7-character
 * hash prefix, then base32 of the id's bytes, cut to 64 characters.
 */
package imageloader.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.util.Log
import app.dataflow.Field2 as Field
import app.data.async.Loaded
import data.result.transform.createTask
import app.loader.ResourceIds
import app.image.source.LocalSource
import app.image.request.ImageException
import app.image.request.Job2 as ImageJob
import app.image.request.ImageResult
import app.image.request.ImageSource2 as ImageSource
import app.image.request.ImageSpec
import app.image.request.Request
import app.image.request.ResourceLoader
import app.cache.memory.AbstractImageFetcher
import app.cache.memory.CompletionListener
import app.cache.memory.KeyedLocks
import app.cache.memory.PooledBufferedInputStream
import f.a.c.observer.ListenerHolder
import f.a.c.observer.ListenerStore
import app.prefs.FlowProvider
import app.prefs.LongPrefReader
import app.prefs.LongPrefWriter
import app.prefs.SharedPrefField
import com.jakewharton.disklrucache.DiskLruCache
import app.util.ViewUtils.withDefault
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.Random

internal class DiskCache(
    private val maxCacheSize: Field<Long>,
    private val cacheDirectory: File
): ResourceLoader(false, true), ListenerStore {
    /**
     * Per-key locks: onResult holds one around its write, and CacheWriter.onSaveComplete releases
     * its key once the stream and editor are finished.
     */
    @JvmField internal val keyLocks = KeyedLocks()
    /**
     * Opened asynchronously with app version 1 and one value per entry, which is why every read
     * and edit uses index 0. The size bound is read once here and afterwards updated by the
     * observer in init.
     */
    private val diskLruCache = createTask { DiskLruCache.open(cacheDirectory, 1, 1, maxCacheSize.value) }
    private val listeners = HashMap<Any, ListenerHolder<*>>()
    override fun getListeners(): MutableMap<Any, ListenerHolder<*>> = listeners

    init {
        // Applies a new bound only once the cache has opened; before that valueOrNull gives null,
        // and the open call reads the current value itself.
        observeWithoutKey(maxCacheSize, false) { _ ->
            diskLruCache.valueOrNull()?.setMaxSize(maxCacheSize.value)
        }
    }

    /**
     * Blocks the caller until the open task finishes; the declared interruption is caught in load
     * and onResult and passed on by the fetcher.
     */
    @Throws(InterruptedException::class)
    fun awaitDiskLruCache(): DiskLruCache =
        (diskLruCache.blockingValue as Loaded<DiskLruCache>).value

    /**
     * For each source that has an entry, the snapshot is read for bounds only when the source
     * lacks dimensions, then closed by use. The spec's sample size comes from the request, or is 1
     * when bounds are still unknown. An I/O error or interruption is logged and skips only that
     * source.
     */
    override fun load(resources: List<ImageSource>, availability: MutableList<ImageSpec>, request: Request) {
        for (i in 0 until resources.size) {
            @Suppress("LoopToCallChain")
            if (resources[i] !is LocalSource) try {
                awaitDiskLruCache().run { get(toKey(resources[i].id)) }?.use {
                    val resource = resources[i]
                    if (!resource.hasDimensions()) {
                        resource.decodeBounds(PooledBufferedInputStream(it.getInputStream(0)))
                    }
                    availability.add(ImageSpec(
                        request.image,
                        if (resource.hasDimensions()) resource.calculateSampleSize(request) else 1,
                        resources[i],
                        null
                    ))
                }
            } catch (e: IOException) {
                Log.w("AcmeImageLoader", "An error occurred while getting DiskCacheSnapshot for resource ${resources[i]}", e)
            } catch (e: InterruptedException) {
                Log.w("AcmeImageLoader", "An error occurred while getting DiskCacheSnapshot for resource ${resources[i]}", e)
            }
        }
    }

    override fun createDrawable(imageInfo: ImageSpec): CompletionListener? {
        // Transformed specs are not written to disk, so no listener is returned for them.
        if (imageInfo.transformation != null) return null

        val key = imageInfo.resource.id.run { toKey(this) }

        return CacheWriter(this, key, imageInfo)
    }

    /** Streams an untransformed image into its entry while it loads; CompletionListener.saveToCache opens editor and outputStream. */
    internal class CacheWriter(@JvmField val outer: DiskCache, @JvmField val key: String, @JvmField val imageInfo: ImageSpec) : CompletionListener() {
            @JvmField var editor: DiskLruCache.Editor? = null
            @JvmField var outputStream: OutputStream? = null

            override fun onSaveComplete(saveCompleted: Boolean) {
                // The key lock is released after the stream and editor are finished. editor.abortUnlessCommitted()
                // runs in every case, commit() only after a completed save.
                try {
                    outputStream?.close()
                    if (saveCompleted) editor?.commit()
                } catch (e: IOException) {
                    Log.w("AcmeImageLoader", "Error while ${if (saveCompleted) "saving" else "aborting saving for"} resource ${imageInfo.resource}", e)
                } finally {
                    editor?.abortUnlessCommitted()
                    outer.keyLocks.release(key)
                }
            }
    }

    /**
     * Each call builds a new fetcher, so the snapshot field belongs to one job only.
     */
    override fun createJob(): ImageJob {
        return object : AbstractImageFetcher() {
            /**
             * Kept open from openInputStream until onImageLoaded so the entry stays readable while
             * its stream is decoded.
             */
            var snapshot: DiskLruCache.Snapshot? = null

            @Throws(ImageException::class, IOException::class, InterruptedException::class)
            override fun openInputStream(imageInfo: ImageSpec): InputStream {
                val resource = imageInfo.resource
                val key = resource.id.run { toKey(this) }
                snapshot = awaitDiskLruCache().run { get(key) }
                return snapshot?.run {
                    PooledBufferedInputStream(getInputStream(0))
                } ?: throw ImageException("Resource $resource no longer in cache")
            }

            override fun onImageLoaded(imageInfo: ImageSpec) {
                snapshot?.close()
            }
        }
    }

    /**
     * Only untransformed BitmapDrawable results are stored. An I/O error or interruption while
     * opening the edit is logged rather than thrown.
     */
    override fun onResult(result: ImageResult) {
        val drawable = result.drawable
        if (drawable !is BitmapDrawable) return
        if (result.info.transformation == null) {
            val key = result.info.resource.id.run { toKey(this) }

            val bitmap = drawable.bitmap
            keyLocks.acquire(key)
            var editor: DiskLruCache.Editor? = null
            try {
                try {
                    editor = awaitDiskLruCache().edit(key)!!
                    val stream = editor.newOutputStream(0)
                    try {
                        // Compresses as WEBP at quality 90. On any exception the stream is closed
                        // and editor.abort() runs instead of commit().
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 90, stream)
                        stream.close()
                        editor.commit()
                    } catch (e: Exception) {
                        stream.close()
                        editor.abort()
                    }
                } catch (e: IOException) {
                    Log.w("AcmeImageLoader", "Error while saving resource ${result.info.resource}", e)
                } catch (e: InterruptedException) {
                    Log.w("AcmeImageLoader", "Error while saving resource ${result.info.resource}", e)
                } finally {
                    // Covers exits where neither commit nor abort ran, such as an exception before
                    // the output stream opened.
                    editor?.abortUnlessCommitted()
                }
            } finally {
                // Released in an outer finally so the key is freed even if logging or
                // abortUnlessCommitted throws.
                keyLocks.release(key)
            }
        }
    }

    companion object {
        /**
         * Built on the first call and returned to every later call, whatever context is passed
         * then.
         */
        private var diskCacheSize: FlowProvider<Long>? = null

        fun diskCacheSizePref(context: Context): FlowProvider<Long> {
            if (diskCacheSize == null) {
                // Stored as a long under a key read from resources; when unset it defaults to
                // 262144000, which is 250 × 1024 × 1024.
                diskCacheSize = withDefault(SharedPrefField(
                    PreferenceManager.getDefaultSharedPreferences(context),
                    context.getString(ResourceIds.imageloader_preference_disk_cache_size),
                    LongPrefReader(),
                    LongPrefWriter()
                ), 262144000L)
            }
            return diskCacheSize!!
        }

        /**
         * Shared five-byte staging buffer for toKey. Five bytes encode to exactly eight
         * characters, and use is guarded by synchronizing on the buffer itself.
         */
        private val keyBuffer = ByteArray(5)

        fun toKey(imageUrl: String): String {
            // The four hash bytes plus one zero byte make one 8-character group. Dropping its last
            // character leaves this 7-character prefix.
            val checksumLen = 7
            val checksumNum = imageUrl.hashCode()

            val keyBuilder = StringBuilder(64)

            // Base32 of the hash's four bytes, with the last (padding) char dropped

            keyBuilder.appendBase32Chunk(
                (checksumNum ushr 24).toByte(),
                ((checksumNum ushr 16) and 0xFF).toByte(),
                ((checksumNum ushr 8) and 0xFF).toByte(),
                (checksumNum and 0xFF).toByte(), 0
            )

            if (keyBuilder.length != checksumLen + 1) throw IllegalStateException()
            keyBuilder.deleteCharAt(keyBuilder.length - 1)

            synchronized(keyBuffer) {
                var bufferIndex = 0
                // Every non-zero byte of each char, low byte first, is base32-encoded in groups of five
                for (i in 0 until imageUrl.length) {
                    // For example, an ASCII char adds one byte, and U+4E2D adds 0x2D then 0x4E.
                    // Each time five bytes fill the buffer they flush as eight characters.
                    var c = imageUrl[i].toInt()
                    while (c > 0) {
                        keyBuffer[bufferIndex++] = (c and 0xFF).toByte()
                        c = c ushr 8
                        if (bufferIndex >= keyBuffer.size) {
                            appendBase32(keyBuilder, keyBuffer)
                            bufferIndex = 0
                        }
                    }
                }

                if (bufferIndex >= 0) {
                    // Unused slots are zeroed so stale bytes from the previous group are not
                    // encoded again. For example, with 3 bytes pending, slots 3 and 4 become 0
                    // before the last 8 characters are appended.
                    Arrays.fill(keyBuffer, bufferIndex, keyBuffer.size, 0.toByte())
                    appendBase32(keyBuilder, keyBuffer)
                }
            }

            // Over-long keys lose randomly chosen characters after the prefix until 64 remain. The
            // generator is seeded from the first character after the prefix, so the same id gives
            // the same deletions and therefore the same key.
            if (keyBuilder.length > 64) {
                var i: Int
                val r = Random(keyBuilder[checksumLen].toLong())
                do {
                    // The index is drawn only from the part after the prefix, so the hash
                    // characters are never deleted.
                    i = r.nextInt(keyBuilder.length - checksumLen)
                    keyBuilder.deleteCharAt(i + checksumLen)
                } while (keyBuilder.length > 64)
            }

            return keyBuilder.toString()
        }

        /**
         * Splits 40 bits into eight 5-bit indices, most significant first, after masking each byte
         * to 0–255. For example, bytes 0xFF,0,0,0,0 give indices 31, 28 and six zeros, which
         * encode as "vs000000".
         */
        private fun StringBuilder.appendBase32Chunk(b0: Byte, b1: Byte, b2: Byte, b3: Byte, b4: Byte) {
            val i0 = b0.toInt() and 0xFF
            val i1 = b1.toInt() and 0xFF
            val i2 = b2.toInt() and 0xFF
            val i3 = b3.toInt() and 0xFF
            val i4 = b4.toInt() and 0xFF
            append(BYTE_TO_BASE32[i0 ushr 3])
            append(BYTE_TO_BASE32[i0 and 0x07 shl 2 or (i1 ushr 5)])
            append(BYTE_TO_BASE32[i1 ushr 1 and 0x1F])
            append(BYTE_TO_BASE32[i1 and 0x01 shl 4 or (i2 ushr 4)])
            append(BYTE_TO_BASE32[i2 and 0x0F shl 1 or (i3 ushr 7)])
            append(BYTE_TO_BASE32[i3 ushr 2 and 0x1F])
            append(BYTE_TO_BASE32[i3 and 0x03 shl 3 or (i4 ushr 5)])
            append(BYTE_TO_BASE32[i4 and 0x1F])
        }

        /**
         * Encodes in groups of five, padding a short last group with zero bytes. toKey passes only
         * the five-byte buffer, so each call here appends eight characters.
         */
        private fun appendBase32(b: StringBuilder, bytes: ByteArray) {
            var index = 0
            while (index < bytes.size) {
                b.appendBase32Chunk(
                    bytes[index],
                    if (index + 1 < bytes.size) bytes[index + 1] else 0,
                    if (index + 2 < bytes.size) bytes[index + 2] else 0,
                    if (index + 3 < bytes.size) bytes[index + 3] else 0,
                    if (index + 4 < bytes.size) bytes[index + 4] else 0
                )
                index += 5
            }
        }
    }
}

/**
 * Digits and lowercase a–v, indexed by a 5-bit value, so keys contain only lowercase letters and
 * digits.
 */
private const val BYTE_TO_BASE32 = "0123456789abcdefghijklmnopqrstuv"
