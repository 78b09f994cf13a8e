/*
 * Shares one static Pool of 8192-byte arrays, whose size cap defaults to the processor count.
 */
package fema.io.pool;

import app.provider.ValueProvider;

public class Buffers {

  public static final Pool<byte[]> bufferPool = new Pool<byte[]>(new ValueProvider<byte[]>() {
    @Override
    public byte[] get() {
      return new byte[1024 * 8];
    }
  });

}
