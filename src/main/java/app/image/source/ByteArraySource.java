package app.image.source;

import app.cache.memory.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Stream resource over an in-memory byte array. Each openStream call returns a new stream that
 * reads from the start. The array is held by reference, not copied.
 */
public final class ByteArraySource extends StreamResource {
    public final String id;
    public final byte[] bytes;

    public ByteArraySource(String id, boolean cacheable, byte[] bytes, int width, int height, int defaults) {
        // Bits 0x8 and 0x10 of the mask leave width and height at their default of -1
        super(cacheable, (defaults & 8) != 0 ? -1 : width, (defaults & 0x10) != 0 ? -1 : height);
        this.id = id;
        this.bytes = bytes;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(this.bytes);
    }
}
