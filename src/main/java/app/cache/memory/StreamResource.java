/*
 * Image source whose data comes from openStream, marked cacheable or not; the two ints go
 * unchanged to ImageSource2.
 */
package app.cache.memory;

import app.image.request.ImageSource2;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamResource extends ImageSource2 {
    public final boolean cacheable;

    public StreamResource(boolean cacheable, int i, int i2) {
        super(i, i2);
        this.cacheable = cacheable;
    }

    public abstract InputStream openStream() throws IOException, InterruptedException;
}
