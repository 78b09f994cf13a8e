/*
 * Rectangular PaintDrawable whose paint shader is produced by the subclass's createShader for the
 * drawable's current width and height. The shader factory registered in the constructor keeps the
 * last shader and the size it was built for.
 */
package app.ui.util;

import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public abstract class ShaderPaintDrawable extends PaintDrawable {

  public ShaderPaintDrawable(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    setShape(new RectShape());
    // The shader is only recreated when the size changes
    setShaderFactory(new ShapeDrawable.ShaderFactory() {
      Shader cachedShader;
      int lastWidth;
      int lastHeight;

      @Override
      public Shader resize(int width, int height) {
        if (cachedShader == null || width != lastWidth || lastHeight != height) {
          cachedShader = createShader(lastWidth = width, lastHeight = height);
        }

        return cachedShader;
      }
    });
  }

  /**
   * Receives the size in pixels and should build a shader covering that area.
   */
  public abstract Shader createShader(int width, int height);

}
