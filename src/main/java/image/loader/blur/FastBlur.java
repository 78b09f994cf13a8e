/*
 * Blurs a bitmap with a stack blur, which is a triangle-weighted approximation of a Gaussian. A
 * horizontal pass over each row writes per-channel results into r, g and b. A vertical pass over
 * each column then reads those arrays and writes back into pixels, keeping each pixel's alpha.
 * Both passes slide a window of 2*radius+1 pixels and update running sums per step instead of
 * summing the whole window, clamping to the edge pixel beyond the borders.
 */
package image.loader.blur;

import android.graphics.Bitmap;

/**
 * A fast approximation of a Gaussian blur filter (stack blur).
 */
public final class FastBlur {
  /**
   * Use this function to approximate a Gaussian blur function.
   * @param sentBitmap a bitmap to stack blur
   * @param radius the blur radius; values below 1 return null
   * @param canReuseInBitmap true to blur {@code sentBitmap} in place, false to blur a mutable
   *                         copy of it
   */
  public static final Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
    Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);

    if (radius < 1) {
      return (null);
    }

    int w = bitmap.getWidth();
    int h = bitmap.getHeight();

    int pixelsLength = w * h;
    int[] pixels = new int[pixelsLength];

    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

    int wm = w - 1;
    int hm = h - 1;
    // length of filter kernel
    int kernelLength = (radius << 1) + 1;

    int r[] = new int[pixelsLength];
    int g[] = new int[pixelsLength];
    int b[] = new int[pixelsLength];
    // clamped offsets of the incoming neighbour, filled during the first row and the first column
    int vmin[] = new int[Math.max(w, h)];
    // divsum becomes (radius+1)^2, the sum of the triangle weights: radius 2 gives weights
    // 1,2,3,2,1, which sum to 9. dv then turns a weighted sum of up to 255*divsum into an average
    // by lookup.
    int divsum = (kernelLength + 1) >> 1;
    divsum *= divsum;
    int dv[] = new int[256 * divsum];
    for (int i = 0; i < dv.length; i++) {
      dv[i] = i / divsum;
    }

    // Ring buffer holding the RGB of the pixels currently inside the window; stackposition marks
    // its centre.
    int[][] stack = new int[kernelLength][];
    for (int i = 0; i < kernelLength; i++) {
      stack[i] = new int[3];
    }

    int stackposition;
    int color;
    int sr;
    int sg;
    int sb;
    int routsum;
    int goutsum;
    int boutsum;
    int rinsum;
    int ginsum;
    int binsum;

    int stackstart;
    int rbs;
    int p;
    int yi = 0;
    int yw = 0;
    // kernel radius
    int kernelRadius = radius + 1;
    for (int y = 0; y < h; y++) {
      sr = sg = sb = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;
      // Primes the window for this row, clamping columns below 0 to 0 and above wm to wm. outsum
      // holds the centre and left half, insum the right half.
      for (int i = -radius; i <= radius; i++) {
        int stackIndex = Math.min(wm, Math.max(i, 0)) + yi;
        color = pixels[stackIndex];
        stack[i + radius][0] = ((color >> 16) & 255);
        stack[i + radius][1] = ((color >> 8) & 255);
        stack[i + radius][2] = (color & 255);
        rbs = kernelRadius - Math.abs(i);
        sr += stack[i + radius][0] * rbs;
        sg += stack[i + radius][1] * rbs;
        sb += stack[i + radius][2] * rbs;
        if (i > 0) {
          rinsum += stack[i + radius][0];
          ginsum += stack[i + radius][1];
          binsum += stack[i + radius][2];
        } else {
          routsum += stack[i + radius][0];
          goutsum += stack[i + radius][1];
          boutsum += stack[i + radius][2];
        }
      }
      stackposition = radius;

      for (int x = 0; x < w; x++) {
        r[yi] = dv[sr];
        g[yi] = dv[sg];
        b[yi] = dv[sb];
        // Each slide lowers every left-half weight by one, drops the oldest pixel, adds the
        // incoming one to insum, and then raises the right-half weights by adding insum.
        sr -= routsum;
        sg -= goutsum;
        sb -= boutsum;
        stackstart = stackposition - radius + stack.length;
        stackstart = stackstart % stack.length;
        int[] stackCurrent = stack[stackstart];
        routsum -= stackCurrent[0];
        goutsum -= stackCurrent[1];
        boutsum -= stackCurrent[2];
        // The clamped incoming column is the same for every row, so it is computed only during the
        // first row.
        if (y == 0) {
          vmin[x] = Math.min(x + radius + 1, wm);
        }
        p = pixels[yw + vmin[x]];
        stackCurrent[0] = (p & 0x00ff0000) >> 16;
        stackCurrent[1] = (p & 0x0000ff00) >> 8;
        stackCurrent[2] = (p & 0x000000ff);
        rinsum += stackCurrent[0];
        ginsum += stackCurrent[1];
        binsum += stackCurrent[2];
        sr += rinsum;
        sg += ginsum;
        sb += binsum;
        // The new centre moves from the incoming half to the outgoing half.
        stackposition = (stackposition + 1) % stack.length;
        stackCurrent = stack[(stackposition) % stack.length];
        routsum += stackCurrent[0];
        goutsum += stackCurrent[1];
        boutsum += stackCurrent[2];
        rinsum -= stackCurrent[0];
        ginsum -= stackCurrent[1];
        binsum -= stackCurrent[2];

        yi++;
      }
      yw += w;
    }

    for (int x = 0; x < w; x++) {
      sr = sg = sb = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;
      // Starting radius rows above the top makes Math.max clamp those rows to row 0.
      int yp = -radius * w;
      for (int i = -radius; i <= radius; i++) {
        int offset = Math.max(0, yp) + x;
        int[] stackCurrent = stack[i + radius];
        stackCurrent[0] = r[offset];
        stackCurrent[1] = g[offset];
        stackCurrent[2] = b[offset];
        rbs = kernelRadius - Math.abs(i);
        sr += r[offset] * rbs;
        sg += g[offset] * rbs;
        sb += b[offset] * rbs;
        if (i > 0) {
          rinsum += stackCurrent[0];
          ginsum += stackCurrent[1];
          binsum += stackCurrent[2];
        } else {
          routsum += stackCurrent[0];
          goutsum += stackCurrent[1];
          boutsum += stackCurrent[2];
        }
        // Keeps yp at or above the last row, so short images repeat their bottom row instead of
        // reading past it.
        if (i < hm) {
          yp += w;
        }
      }
      yp = x;
      stackposition = radius;
      for (int y = 0; y < h; y++) {
        // Preserve alpha channel
        pixels[yp] = (0xff000000 & pixels[yp]) | (dv[sr] << 16) | (dv[sg] << 8) | dv[sb];
        sr -= routsum;
        sg -= goutsum;
        sb -= boutsum;
        stackstart = stackposition - radius + stack.length;
        stackstart = stackstart % stack.length;
        int[] stackCurrent = stack[stackstart];
        routsum -= stackCurrent[0];
        goutsum -= stackCurrent[1];
        boutsum -= stackCurrent[2];
        if (x == 0) {
          // Stores the row offset (row times w) of the incoming pixel, clamped to hm. It is filled
          // once, during the first column.
          vmin[y] = Math.min(y + kernelRadius, hm) * w;
        }
        p = x + vmin[y];
        stackCurrent[0] = r[p];
        stackCurrent[1] = g[p];
        stackCurrent[2] = b[p];
        rinsum += stackCurrent[0];
        ginsum += stackCurrent[1];
        binsum += stackCurrent[2];
        sr += rinsum;
        sg += ginsum;
        sb += binsum;
        stackposition = (stackposition + 1) % stack.length;
        stackCurrent = stack[stackposition];
        routsum += stackCurrent[0];
        goutsum += stackCurrent[1];
        boutsum += stackCurrent[2];
        rinsum -= stackCurrent[0];
        ginsum -= stackCurrent[1];
        binsum -= stackCurrent[2];
        yp += w;
      }
    }
    // Returns sentBitmap itself when canReuseInBitmap is true, otherwise the blurred copy.
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    return (bitmap);
  }
}
