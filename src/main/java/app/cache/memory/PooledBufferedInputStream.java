package app.cache.memory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A buffered {@link InputStream} that wraps another {@code InputStream}. Its 8 KB buffers are
 * returned to a shared pool on {@link #close()} (at most one per available processor) and reused
 * by later instances instead of being allocated again. Mark and reset are always supported.
 */
public class PooledBufferedInputStream extends FilterInputStream {
  /**
   * Shared by every instance and guarded by locking on the list itself. close() caps it at one
   * buffer per available processor, so surplus buffers are left to the garbage collector.
   */
  public static final List<byte[]> pool = new ArrayList<>();
  public byte[] buf;
  /**
   * The current read position in the buffer.
   */
  public int pos;
  /**
   * The marked position in the buffer, or -1 if there is no mark.
   */
  public int markPos = -1;
  /**
   * The read limit passed to {@link #mark(int)}.
   */
  public int markLimit;
  /**
   * The number of valid bytes in the buffer.
   */
  public int end;

  @Override
  public synchronized void mark(int readLimit) {
    markLimit = readLimit;
    markPos = pos;
  }

  @Override
  public boolean markSupported() {
    return true;
  }

  @Override
  public synchronized int read() throws IOException {
    // Refills only once the buffer is exhausted, which is the precondition fill() relies on.
    if (pos >= end) {
      fill();
      if (pos >= end) {
        return -1;
      }
    }

    return getBuffer()[pos++] & 0xff;
  }

  /**
   * Create a new buffered input stream using a pooled buffer.
   *
   * @param in the InputStream
   */
  public PooledBufferedInputStream(InputStream in) {
    super(in);
    // The constructor takes the last buffer so that removing it never shifts the list; only an
    // empty pool allocates a new 8 KB array.
    synchronized (pool) {
      if (pool.isEmpty()) {
        this.buf = new byte[8 * 1024];
      } else {
        this.buf = pool.remove(pool.size() - 1);
      }
    }
  }

  /**
   * Return the internal buffer.
   */
  public final byte[] getBuffer() throws IOException {
    byte[] buffer = buf;
    if (buffer == null) {
      throw new IOException("Stream closed");
    }
    return buffer;
  }

  @Override
  public synchronized int read(final byte[] b, final int off, final int len) throws IOException {
    getBuffer();

    // avoid int overflow
    if (off < 0 || len < 0 || len > b.length - off)
    {
      throw new IndexOutOfBoundsException();
    }
    if (len == 0) {
      return 0;
    }
    int n = 0;
    for (;;) {
      final int nread = readBuffered(b, off + n, len - n);
      if (nread <= 0) {
        // If nothing was copied, the -1 for end of stream is passed on. Otherwise the partial
        // count is returned and end of stream shows up on the next call.
        return n == 0 ? nread : n;
      }
      n += nread;
      if (n >= len) {
        return n;
      }
      // if not closed but no bytes available, return
      InputStream input = this.in;
      // Stops once the wrapped stream reports nothing available, so a call that already has bytes
      // does not block waiting for more.
      if (input != null && input.available() <= 0) {
        return n;
      }
    }
  }

  /**
   * Read bytes from buffer
   * @param b target buffer
   * @param off offset
   * @param len length
   * @return read bytes / -1
   * @throws IOException
   */
  public final int readBuffered(final byte[] b, final int off, int len) throws IOException {
    int avail = end - pos;
    if (avail <= 0) {
      // Buffer exhausted

      // If the requested length is at least as large as the buffer, and there is no mark/reset
      // activity, do not bother to copy the bytes into the local buffer.
      if (len >= getBuffer().length && markPos < 0) {
        // Reads straight into the caller's array. Without a mark no buffered bytes need keeping,
        // and the request would fill the buffer anyway.
        return getStream().read(b, off, len);
      }
      fill();
      avail = end - pos;
      if (avail <= 0) {
        return -1;
      }
    }
    if (len > avail) {
      len = avail;
    }
    System.arraycopy(getBuffer(), pos, b, off, len);
    pos += len;
    return len;
  }

  @Override
  public synchronized void reset() throws IOException {
    getBuffer(); // Cause exception if closed
    if (markPos < 0) {
      throw new IOException("Resetting to invalid mark");
    }
    pos = markPos;
  }

  @Override
  public synchronized long skip(final long amount) throws IOException {
    getBuffer(); // Cause exception if closed

    if (amount <= 0) {
      return 0;
    }

    long buffered = end - pos;

    if (buffered <= 0) {
      if (markPos < 0) {
        // Skip using the underlying stream since we are not using marks
        return getStream().skip(amount);
      }
      fill();
      buffered = end - pos;
      if (buffered <= 0) {
        return 0;
      }
    }

    // Skips only within the buffer, so the result can be less than amount even when the stream has
    // more data.
    long toSkip = amount < buffered ? amount : end - pos;
    pos += toSkip;
    return toSkip;
  }

  @Override
  public synchronized int available() throws IOException {
    int buffered = end - pos;
    int available = getStream().available();
    // Make sure the numeric calculations do not overflow.
    return (buffered <= Integer.MAX_VALUE - available) ? buffered + available : Integer.MAX_VALUE;
  }

  @Override
  public void close() throws IOException {
    // buf is cleared first, so a second close() finds null and the buffer is returned to the pool
    // at most once.
    byte[] temp = buf;

    if (temp != null) {
      buf = null;

      InputStream localIn = in;
      in = null;
      if (localIn != null) {
        localIn.close();
      }

      synchronized (pool) {
        if (pool.size() < Runtime.getRuntime().availableProcessors()) {
          pool.add(temp);
        }
      }
    }
  }

  /**
   * Bypassing this method with direct access to {@link #in} drops bytes. Be careful.
   */
  public final InputStream getStream() throws IOException {
    InputStream temp = in;
    if (temp == null) {
      throw new IOException("Stream closed");
    }
    return temp;
  }

  /**
   * Fills the buffer with more data, taking into account shuffling and other tricks for dealing
   * with marks. Assumes that it is being called by a synchronized method.
   * This method also assumes that all data has already been read in, hence pos >= end.
   */
  public final void fill() throws IOException {
    byte[] buffer = getBuffer();
    if (markPos < 0) {
      // There is no mark, try to start writing at the beginning of the buffer
      pos = 0;
    } else if (pos >= buffer.length) {
      // The buffer is full and contains a mark
      if (markPos > 0) {
        // Keeps only the bytes from the mark onwards. For example, with an 8192-byte buffer,
        // markPos 6000 and pos 8192, 2192 bytes move to the front and 6000 bytes are freed for new
        // data.
        int capacityLeft = pos - markPos;
        System.arraycopy(buffer, markPos, buffer, 0, capacityLeft);
        pos = capacityLeft;
        markPos = 0;
      } else if (buffer.length >= markLimit) {
        markPos = -1;
        pos = 0;
      } else {
        // Doubles the buffer, capped at markLimit. With pos 8192 and markLimit 20000 it grows to
        // 16384, and on a later call to 20000. close() pools the grown array as it is.
        int newLength = pos * 2;
        if (newLength > markLimit) newLength = markLimit;
        byte[] newbuf = new byte[newLength];
        System.arraycopy(buffer, 0, newbuf, 0, pos);
        buf = buffer = newbuf;
      }
    }
    // end is set to pos before reading, so a read of -1 or 0 leaves pos >= end and callers treat
    // that as no data.
    end = pos;
    InputStream stream = getStream();
    int bytesRead = stream.read(buffer, pos, buffer.length - pos);
    if (bytesRead > 0) {
      end = pos + bytesRead;
    }
  }
}
