/*
 * Wraps the stream being decoded and writes its bytes to each cache writer's output as the decoder
 * reads. position counts bytes consumed from the start, and highWater counts how many of them were
 * already copied; mark and reset rewind only position.
 */
package app.cache.memory;

import imageloader.cache.DiskCache;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

// Copies bytes read for the first time to each listener's cache output; bytes re-read after reset are not copied again.
public final class ListenerInputStream extends InputStream {
    /**
     * Never decreases, even on reset.
     */
    public int highWater;
    public int markPosition;
    public int position;
    /**
     * Each entry is cast to DiskCache.CacheWriter on every write; a writer whose outputStream is
     * null receives nothing.
     */
    public final List<CompletionListener> listeners;
    public final InputStream wrapped;

    public int available() throws IOException {
        return this.wrapped.available();
    }

    public void close() throws IOException {
        // Closes only the wrapped stream; the writers' outputs stay open.
        this.wrapped.close();
    }

    public ListenerInputStream(InputStream wrapped, List<? extends CompletionListener> listeners) {
        Intrinsics.checkParameterIsNotNull(wrapped, "wrapped");
        Intrinsics.checkParameterIsNotNull(listeners, "listeners");
        this.wrapped = wrapped;
        this.listeners = (List<CompletionListener>) listeners;
    }

    public synchronized void mark(int readLimit) {
        this.markPosition = this.position;
        this.wrapped.mark(readLimit);
    }

    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    public synchronized void reset() throws IOException {
        this.position = this.markPosition;
        this.wrapped.reset();
    }

    public int read() throws IOException {
        int read = this.wrapped.read();
        if (read < 0) {
            return read;
        }
        this.position++;
        int written = this.highWater;
        int current = this.position;
        // For example, after 10 bytes, a mark at 4 and a reset, the next byte brings position to 5
        // against a high water of 10, so it is not written.
        if (written >= current) {
            return read;
        }
        this.highWater = written + 1;
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            OutputStream outputStream = ((DiskCache.CacheWriter) this.listeners.get(i)).outputStream;
            if (outputStream != null) {
                outputStream.write(read);
            }
        }
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        Intrinsics.checkParameterIsNotNull(buffer, "b");
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        Intrinsics.checkParameterIsNotNull(buffer, "b");
        int read = this.wrapped.read(buffer, offset, length);
        // A zero or end-of-stream result leaves position untouched.
        if (read <= 0) {
            return read;
        }
        // For example, with highWater 10 and position 4, a read of 8 bytes has 6 already copied.
        // So position becomes 12, and only the last 2 bytes, starting at offset + 6, are written,
        // raising highWater to 12.
        int alreadyWritten = Math.max(0, this.highWater - this.position);
        this.position += read;
        if (alreadyWritten >= read) {
            return read;
        }
        int newBytes = read - alreadyWritten;
        this.highWater += newBytes;
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            OutputStream outputStream = ((DiskCache.CacheWriter) this.listeners.get(i)).outputStream;
            if (outputStream != null) {
                outputStream.write(buffer, offset + alreadyWritten, newBytes);
            }
        }
        return read;
    }

    @Override
    public long skip(long count) throws IOException {
        // InputStream.skip reads through read(byte[], int, int), so skipped bytes still advance
        // position and reach the writers.
        return super.skip(count);
    }
}
