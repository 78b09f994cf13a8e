/*
 * Rectangular drawable filled with a linear gradient whose endpoints are given as fractions of the
 * drawable's size.
 */
package app.ui.util;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public final class LinearGradientDrawable extends ShaderPaintDrawable {

  public final int[] colors;
  public final float startX;
  public final float startY;
  public final float endX;
  public final float endY;

  public LinearGradientDrawable(float startX, float startY, float endX, float endY, int[] colors) {
    super(null);
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
    this.colors = colors;
  }

  @Override
  public Shader createShader(int width, int height) {
    // With startX 0, endX 1 and width 200, the gradient runs from x 0 to x 200; null positions
    // spread the colors evenly, and CLAMP repeats the edge colors beyond the endpoints.
    return new LinearGradient(
        width * startX, height * startY, width * endX, height * endY, colors, /* positions= */null,
        Shader.TileMode.CLAMP);
  }

}
