/*
 * Collects raw bytes of a JSON token in a growable array and turns them into a String in one step.
 * Callers append with write, then call drain. drain either decodes escape sequences in place
 * through JsonUtil.unescape or reads the bytes as plain UTF-8.
 */
package app.json;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class JsonBuffer {
  public final StringBuilder stringBuilder;

  public byte[] buffer;
  public int size;

  public final void write(byte[] b, int off, int len) {
    Intrinsics.checkNotNullParameter(b, "b");
    // The array grows to the larger of the needed size and double its length. With length 32, size
    // 30 and len 10 it becomes 64; with len 100 it becomes 130.
    int newSize = this.size + len;
    if(this.buffer.length < newSize) {
      this.buffer = Arrays.copyOf(
        this.buffer,
        Math.max(newSize, this.buffer.length * 2)
      );
    }

    java.lang.System.arraycopy(b, off, this.buffer, this.size, len);
    this.size += len;
  }

  public final String drain(boolean toUtf) {
    String result;
    if(toUtf) {
      result = JsonUtil.unescape(this.buffer, this.stringBuilder, 0, this.size);
    } else {
      result = new String(this.buffer, 0, this.size, kotlin.text.Charsets.UTF_8);
    }
    // Only the count is reset, so the grown array is kept and reused. The unescape branch has
    // already overwritten its contents.
    this.size = 0;
    return result;
  }

  public JsonBuffer(StringBuilder stringBuilder) {
    super();
    Intrinsics.checkNotNullParameter(stringBuilder, "stringBuilder");
    this.stringBuilder = stringBuilder;

    this.buffer = new byte[32];
  }
}
