/*
 * Base for disk cache writers: saveToCache opens a DiskLruCache edit for the writer's key under
 * that key's lock, and the subclass ends the save in onSaveComplete. Only DiskCache.CacheWriter
 * instances work, since saveToCache casts itself to that type.
 */
package app.cache.memory;

import android.util.Log;

import imageloader.cache.DiskCache;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.OutputStream;

public abstract class CompletionListener {
    public boolean started;

    public abstract void onSaveComplete(boolean success);

    /**
     * Callable once per instance; a second call throws IllegalStateException. The key lock is
     * taken and not released here, even when opening the editor fails and the error is rethrown.
     */
    public final void saveToCache() throws IOException, InterruptedException {
        if (!(!this.started)) {
            throw new IllegalStateException();
        }
        this.started = true;
        DiskCache.CacheWriter writer = (DiskCache.CacheWriter) this;
        writer.outer.keyLocks.acquire(writer.key);
        try {
            com.jakewharton.disklrucache.DiskLruCache.Editor editor = writer.outer.awaitDiskLruCache().edit(writer.key);
            writer.editor = editor;
            // DiskLruCache.edit returns null while another edit of the key is in progress; the
            // null stream then makes ListenerInputStream skip this writer.
            writer.outputStream = editor != null ? editor.newOutputStream(0) : null;
        } catch (Throwable throwable) {
            String message = "Error while saving resource " + writer.imageInfo.resource;
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            Log.w("AcmeImageLoader", message, throwable);
            OutputStream outputStream = writer.outputStream;
            if (outputStream != null) {
                outputStream.close();
            }
            writer.outputStream = null;
            com.jakewharton.disklrucache.DiskLruCache.Editor editor = writer.editor;
            if (editor != null) {
                editor.abort();
            }
            writer.editor = null;
            throw throwable;
        }
    }
}
