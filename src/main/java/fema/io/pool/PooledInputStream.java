package fema.io.pool;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link BufferedInputStream} implementation which uses
 * a {@link Pool} of buffers taken by the {@link Buffers}.
 *
 */
public class PooledInputStream extends FilterInputStream {

  public final Pool<byte[]> pool = Buffers.bufferPool;

  /**
   * The buffer containing the data,
   * or null if the stream is closed.
   */
  public byte[] buf;

  /**
   * The index inside {@link buf} until which the data is bufferend.
   */
  public int end;

  /**
   * The index inside {@link buf} where the data is retrieved from.
   */
  public int pos;

  /**
   * Mark position.
   */
  public int markPos = -1;

  /**
   * Indicates the mark limit.
   */
  public int markLimit;

  /**
   * Creates a new {@code PooledInputStream}
   * with a pooled buffer.
   *
   * @param in the {@code InputStream} to buffer.
   */
  public PooledInputStream(InputStream in) {
    super(in);
    // The buffer is returned to the pool only by close. A stream that is never closed keeps its
    // buffer.
    buf = pool.acquire();
  }

  /**
   * Fill the Buffered buffer with the data contained in the underlying stream.
   * This method must be called in a {@code synchronized} block.
   *
   * @throws IOException If an IO error occurred during the read.
   */
  public final void fill() throws IOException {
    // Invariant: 0 <= pos <= end <= buf.length, and markPos is -1 or at most pos. With no mark the
    // whole buffer is reusable; with a mark, bytes from markPos on must be kept for reset.
    byte[] buffer = ensureOpen();
    if (markPos < 0) {
      /* there is no mark, reuse the whole buffer */
      pos = 0;
    } else if (pos >= buffer.length) /* no room left in buffer */ {
      if (markPos > 0) /* can throw away early part of the buffer */ {
        // For example, with 8192 bytes, markPos 6000 and pos 8192, the last 2192 bytes move to the
        // front and pos becomes 2192.
        int sz = pos - markPos;
        System.arraycopy(buffer, markPos, buffer, 0, sz);
        pos = sz;
        markPos = 0;
      } else if (buffer.length >= markLimit) {
        markPos = -1; /* buffer got too big, invalidate mark */
        pos = 0; /* drop buffer contents */
      } else /* grow buffer */ {
        // Doubling is capped at markLimit. For example, pos 8192 and markLimit 10000 give 10000.
        // The larger array replaces the pooled one and is what close later releases.
        int nsz = pos * 2;
        if (nsz > markLimit) {
          nsz = markLimit;
        }
        byte[] nbuf = new byte[nsz];
        System.arraycopy(buffer, 0, nbuf, 0, pos);
        buf = nbuf;
        buffer = nbuf;
      }
    }
    // end is set first, so a read returning -1 or 0 leaves nothing buffered.
    end = pos;
    InputStream input = getStream();
    // A single read, which may return fewer bytes than requested. Callers loop as needed.
    int numread = input.read(buffer, pos, buffer.length - pos);

    if (numread > 0) {
      end = pos + numread;
    }
  }

  /**
   * Returns the number of bytes that are available before this stream will
   * block. This method returns the number of bytes available in the buffer
   * plus those available in the source stream.
   *
   * @return the number of bytes available before blocking.
   * @throws IOException If an IO error occurs.
   */
  @Override
  public synchronized int available() throws IOException {
    int buffered = end - pos;
    int underlying = getStream().available();
    // Prevents int overflow. For example, 10 buffered plus Integer.MAX_VALUE - 5 underlying gives
    // Integer.MAX_VALUE.
    return (buffered > Integer.MAX_VALUE - underlying) ? Integer.MAX_VALUE : buffered + underlying;
  }

  /**
   * Ensures that the stream is open.
   *
   * @throws IOException if the stream is already closed.
   */
  public final byte[] ensureOpen() throws IOException {
    byte[] buffer = buf;
    if (buffer == null) { throw new IOException("Stream closed"); }
    return buffer;
  }

  /**
   * Closes this stream. Once the stream has been closed, further read(),
   * available(), mark(), reset(), or skip() invocations will throw an
   * IOException. Closing a previously closed stream has no effect. This
   * method will release the buffer used by this object, and also calls close
   * on the underlying stream.
   *
   * @throws IOException if an error occurs while closing the stream.
   */
  @Override
  public void close() throws IOException {
    // buf is cleared first, so a second close does nothing and the buffer is released only once.
    // If the underlying close throws, the buffer is not returned to the pool.
    byte[] buffer = buf;
    if (buffer != null) {
      buf = null;
      InputStream localIn = in;
      in = null;
      if (localIn != null) {
        localIn.close();
      }
      // Wait for any read still using the buffer to leave before returning it to the pool.
      synchronized (this) {
        pool.release(buffer);
      }
    }
  }

  public final InputStream getStream() throws IOException {
    InputStream localIn = in;
    if (localIn == null) { throw new IOException("Stream closed"); }
    return localIn;
  }

  /**
   * Reads bytes from the buffer, refilling it when it is empty.
   *
   * @return the number of bytes read, or -1 at the end of the stream.
   * @param inputBuffer the byte array to read bytes into.
   * @param offset the offset in the buffer to read bytes into.
   * @param length the maximum number of bytes to read.
   * @throws IOException If an IO error occurred during the read.
   */
  public final int readBuffered(byte[] inputBuffer, int offset, int length) throws IOException {
    int required;
    // Are there buffered bytes available?
    int buffered = end - pos;

    if (buffered <= 0) {
      // Do we want more than what the buffer contains?
      if (length >= ensureOpen().length && markPos < 0) {
        // No mark to keep: read directly from the underlying stream
        return getStream().read(inputBuffer, offset, length);
      }
      // Fill the buffer as much as possible
      fill();

      // Recalculate
      buffered = end - pos;

      // If still no bytes available, we're likely at EOF - signal this to caller
      if (buffered <= 0) { return -1; }
    }

    // If there are bytes available, return what's available
    required = (buffered < length) ? buffered : length;
    // Copies at most what is buffered, so a call may return fewer bytes than length.
    System.arraycopy(ensureOpen(), pos, inputBuffer, offset, required);
    pos += required;
    return required;
  }

  /**
   * Sets a mark position in this InputStream. The parameter {@code readlimit}
   * indicates how many bytes can be read before a mark is invalidated. Sending
   * {@code reset()} will reposition the stream back to the marked position
   * provided {@code readLimit} has not been surpassed.
   *
   * @param readLimit an {@code int} representing how many bytes we are prepared
   *            to lose before the mark becomes invalidated.
   * @see java.io.InputStream#reset()
   */
  @Override
  public synchronized void mark(int readLimit) {
    // The mark is kept across fills only while the buffer can hold markLimit bytes from it.
    markLimit = readLimit;
    markPos = pos;
  }

  /**
   * Indicates whether this stream supports {@code mark()} and
   * {@code reset()}.
   *
   * @return {@code true}.
   */
  @Override
  public boolean markSupported() {
    return true;
  }

  /**
   * Reads a single byte from the buffered stream.
   *
   * @return the byte read or -1 if end of stream.
   * @throws IOException if the stream is closed or another IOException occurs.
   */
  @Override
  public synchronized int read() throws IOException {
    if (pos >= end) {
      fill();
      if (pos >= end) { return -1; }
    }
    // Masking maps the byte to 0..255, so -1 only ever means end of stream.
    return ensureOpen()[pos++] & 0xff;
  }

  /**
   * Reads at most {@code length} bytes from this stream and stores
   * them in byte array {@code buffer} starting at {@code byteOffset}.
   * Answers the number of bytes actually read or -1 if no bytes were read and
   * end of stream was encountered. This implementation reads bytes from the
   * Buffered buffer. If the buffer is exhausted, the contents of the Buffered
   * buffer are replaced with bytes read from the source stream.
   *
   * @param inputBuffer the byte array in which to store the bytes read.
   * @param offset the offset in {@code buffer} to store the bytes.
   * @param length the maximum number of bytes to store in {@code buffer}.
   * @return the number of bytes actually read or -1 if end of stream.
   * @throws IndexOutOfBoundsException if {@code offset < 0} or {@code length < 0},
   *             or if {@code offset + length} is greater than the size of
   *             {@code buffer}.
   * @throws IOException if the stream is closed or another IOException occurs.
   */
  @Override
  public synchronized int read(byte[] inputBuffer, int offset, int length) throws IOException {
    // Make sure the stream is open
    ensureOpen();
    // Force offset and count to be within bounds
    if ((offset | length | (offset + length) | (inputBuffer.length - (offset + length))) < 0) { throw new IndexOutOfBoundsException(); }

    // A zero-length read returns 0 even at end of stream, as InputStream requires.
    if (length == 0) {
      return 0;
    }

    int required = 0;
    int read;

    // If the requested length is larger than buffer size,
    // avoid the double buffering if necessary
    do {
      // The loop continues while the source reports available bytes, so once some bytes are copied
      // the call avoids blocking. It returns -1 only when nothing was copied in this call.
      read = readBuffered(inputBuffer, offset + required, length - required);
      if (read <= 0) {
        // No bytes available
        return required == 0 ? read : required;
      }
      required += read;

      if (required >= length) {
        // We've filled the buffer
        return required;
      }

    } while (in == null || in.available() > 0);
    // Otherwise, try to refill the buffer and try again,
    // because the source appears to have data available

    // Unable to fill buffer, return required value
    return required;
  }

  /**
   * Resets this stream to the last marked location.
   *
   * @throws IOException if this stream is closed, no mark has been set or the
   *             mark is no longer valid because more than {@code readlimit}
   *             bytes have been read since the mark was set.
   */
  @Override
  public synchronized void reset() throws IOException {
    ensureOpen();
    if (markPos < 0) { throw new IOException("Resetting to invalid mark"); }
    // Bytes since markPos are replayed only because fill kept them in the buffer.
    pos = markPos;
  }

  /**
   * Skips at most {@code amount} bytes in this stream. No bytes will be
   * skipped if {@code amount} equals zero. Fewer bytes than requested might be
   * skipped if the number of bytes to skip exceed the number of bytes
   * available. In this case, as many bytes as possible are skipped.
   * <p/>
   * Answers the number of bytes actually skipped.
   *
   * @param amount the number of bytes to skip from the stream.
   * @return a long representing the number of bytes skipped.
   * @throws IOException if this stream is closed or another IOException
   *             occurs.
   */
  @Override
  public synchronized long skip(long amount) throws IOException {
    ensureOpen();
    // A zero or negative amount skips nothing.
    if (amount <= 0) { return 0; }
    long availableFromBuffer = end - pos;
    if (availableFromBuffer <= 0) {
      // Make sure there isn't anything in the buffer
      if (markPos < 0) {
        // No mark, so just skip bytes in the InputStream
        return getStream().skip(amount);
      }
      fill();
      availableFromBuffer = end - pos;
      if (availableFromBuffer <= 0) { return 0; }
    }
    // Skips at most what is buffered. For example, 100 buffered and an amount of 500 return 100.
    if (availableFromBuffer < amount) {
      amount = availableFromBuffer;
    }
    pos += amount;
    return amount;
  }

}
