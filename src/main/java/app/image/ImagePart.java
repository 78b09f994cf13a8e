/*
 * Writes a bitmap as one part of a multipart form body: writeTo first compresses the image under
 * optional width, height and byte limits, then emits the Content-Disposition and Content-Type
 * headers, a blank line and the raw bytes. The sent file name is the encoded name plus an
 * extension taken from the compression format. appendTo rejects use as a query parameter, and
 * isMultipart always returns true.
 */
package app.image;

import android.graphics.Bitmap;

import app.http.HttpParam;
import app.http.HttpParam2;
import app.http.HttpParamType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ImagePart extends HttpParam2 {

    public final Bitmap bitmap;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
    public int quality = 100;
    public final String fileName, fileNameQuery;

    public ImagePart(String name, Bitmap bitmap, String file) {
        super(new String[] { name }, HttpParamType.POST);
        this.bitmap = bitmap;
        // A blank or whitespace-only file name falls back to the parameter name; a null file
        // throws here on trim.
        file = file.trim().isEmpty() ? name : file;
        this.fileName = file;
        this.fileNameQuery = HttpParam.encode(file);
    }

    /**
     * Optional limits used by writeTo; null leaves that dimension or the byte size unconstrained.
     */
    public Integer maxWidth;
    public Integer maxHeight;
    public Integer maxBytes;

    @Override
    public void writeTo(DataOutputStream os, boolean urlQuery) throws IOException {
        byte[] bytes = compressImage(maxWidth, maxHeight, maxBytes);
        os.writeBytes("Content-Disposition: form-data; name=\"");
        os.writeBytes(encodedName);
        os.writeBytes("\"");

        os.writeBytes("; filename=\"");
        os.writeBytes(fileNameQuery);
        os.writeBytes(".");
        // The extension is the lower-cased enum name, e.g. JPEG gives .jpeg.
        os.writeBytes(format.toString().toLowerCase());
        os.writeBytes("\"");

        String mime = null;
        switch (format) {
            case JPEG:
                mime = "image/jpeg";
                break;
            case PNG:
                mime = "image/png";
                break;
            case WEBP:
                mime = "image/webp";
                break;
        }
        // Any format outside the three cases leaves out the Content-Type line.
        if (mime != null) {
            os.writeBytes("\r\n");
            os.writeBytes("Content-Type: ");
            os.writeBytes(mime);
        }

        // The double CRLF ends the part headers; the CRLF after the bytes ends the part body.
        os.writeBytes("\r\n");
        os.writeBytes("\r\n");
        os.write(bytes);
        os.writeBytes("\r\n");
    }

    /**
     * Always scales from the original bitmap, so each recursive retry resizes the source again
     * rather than the previous smaller result.
     */
    public final byte[] compressImage(Integer w, Integer h, Integer bytes) {
        Bitmap input = this.bitmap;
        // ------------------------------ resize
        {
            if (w != null || h != null) {
                int width = input.getWidth();
                int height = input.getHeight();

                // Limits never enlarge: each is capped at the bitmap's own size.
                w = w == null ? width : Math.min(width, w);
                h = h == null ? height : Math.min(height, h);

                // fit inside w x h while keeping the aspect ratio
                int tg_x = h * width / height;
                // Example: a 400x200 bitmap with w=100 and h=100 gives tg_x=200 and tg_y=50, so
                // the scaled bitmap is 100x50.
                int tg_y = w * height / width;

                input = Bitmap.createScaledBitmap(
                    input,
                    Math.max(1, Math.round(Math.min(w, tg_x))),
                    Math.max(1, Math.round(Math.min(h, tg_y))),
                    true
                );
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        input.compress(format, quality, out);
        byte[] buffer = out.toByteArray();

        // The check stops once the image is 1x1, so recursion ends even when the byte limit cannot
        // be met.
        if (bytes != null && buffer.length > bytes && (input.getWidth() > 1 || input.getHeight() > 1)) {
            // Each retry shrinks by at least 10% and one pixel per side; e.g. a 50,000-byte limit
            // against 200,000 bytes gives factor 0.25, turning 400x200 into 100x50.
            float factor = Math.min(0.9f, ((float) bytes) / buffer.length);

            buffer = compressImage(
                Math.max(1, Math.min(input.getWidth() - 1, Math.round(factor * input.getWidth()))),
                Math.max(1, Math.min(input.getHeight() - 1, Math.round(factor * input.getHeight()))),
                bytes
            );
        }

        return buffer;
    }

    @Override
    public void appendTo(StringBuilder builder) {
        throw new UnsupportedOperationException("" +
                "Get query not supported by " +
                ImagePart.class.getName()
        );
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

}
