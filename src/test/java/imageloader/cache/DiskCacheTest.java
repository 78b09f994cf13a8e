/*
 * Checks DiskCache when a streamed save of an image source and a decoded result of that same
 * source meet. The writer from createDrawable has its stream open when another thread's onResult
 * for the same spec blocks. The test wraps the stream so that, when the save has already released
 * the key lock, closing it waits for that thread. onResult must finish without throwing, and the
 * entry must then be in the disk cache.
 */
package imageloader.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cache.memory.KeyedLocks;
import app.image.request.ImageResult;
import app.image.request.ImageSpec;
import app.image.source.ByteArraySource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {

    /** A streamed save of a source ends while a decoded result of the same source waits to be written: the result is written once the save is committed. */
    @Test
    public void aResultOfTheSameSourceIsWrittenAfterTheStreamedSave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DiskCache cache = new DiskCache(DiskCache.Companion.diskCacheSizePref(app), new File(app.getCacheDir(), "ImageLoaderCache"));
        // The streamed save and the decoded result share this one spec, so both map to the same
        // cache key.
        ImageSpec spec = new ImageSpec(null, 1, new ByteArraySource("https://images.example/poster.png", true, new byte[0], 0, 0, 0x18), null);
        DiskCache.CacheWriter writer = (DiskCache.CacheWriter) cache.createDrawable(spec);
        // saveToCache opens the entry's output stream, which then receives the three bytes.
        writer.saveToCache();
        writer.outputStream.write(new byte[]{1, 2, 3});

        AtomicReference<Throwable> failure = new AtomicReference<>();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Thread other = new Thread(() -> {
            try {
                cache.onResult(new ImageResult(spec, new BitmapDrawable(app.getResources(), bitmap)));
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        // The loop that follows spins until the thread is WAITING, that is, until onResult is
        // blocked before the save completes.
        other.start();
        while (other.getState() != Thread.State.WAITING) Thread.yield();

        // The save's stream closes only once the waiting writer has had the key lock, if the save let it go already.
        writer.outputStream = new FilterOutputStream(writer.outputStream) {
            @Override
            public void close() throws IOException {
                KeyedLocks.LockEntry keyLock;
                // The lock map is read under its own monitor.
                synchronized (cache.keyLocks.locks) {
                    keyLock = cache.keyLocks.locks.get(writer.key);
                }
                // If this thread still holds the key lock, the other thread is waiting for it, and
                // joining would deadlock, so the stream closes directly. Otherwise the other
                // thread's write gets to finish before this close.
                if (keyLock == null || !keyLock.lock.isHeldByCurrentThread()) {
                    try {
                        other.join();
                    } catch (InterruptedException e) {
                        // close may only throw IOException, so an interrupt is wrapped in one.
                        throw new IOException(e);
                    }
                }
                super.close();
            }
        };
        // Committing the save closes the wrapped stream, which runs the ordering above.
        writer.onSaveComplete(true);
        other.join();

        assertNull(failure.get());
        assertNotNull(cache.awaitDiskLruCache().get(writer.key));
    }
}
