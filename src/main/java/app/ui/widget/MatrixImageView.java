/*
 * An image view that lays out its drawable with its own matrix. The image covers the view and can
 * be panned across a grid of rows and columns, and a colour filter sets its saturation. Each grid
 * field reruns updateMatrix, and saturation reruns updateSaturation. updateMatrix does nothing
 * until setFrame first reports a change, then reruns on each frame change and each new image.
 * setControlMatrix(false) stops it from overwriting the image matrix.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import app.dataflow.WritableField;
import app.dataflow.FieldFactory;
import app.dataflow.Field2;
import app.util.function.Action;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ChangeListener;
import app.view.main.MainThread;
import app.util.ViewUtils;

public class MatrixImageView extends ClipImageView implements ChangeListener<Object> {
  /**
   * Fractional row index, clamped to 0..rows-1 in updateMatrix: 0 aligns the top edge and rows-1
   * the bottom edge.
   */
  public final WritableField<Float> verticalPosition;
  /**
   * Extra pixels per gap between rows, added to the view height when choosing the scale, so more
   * spacing zooms the image further.
   */
  public final WritableField<Integer> verticalSpacing;
  /**
   * Number of pan stops per axis; with fewer than 2, that axis stays centred.
   */
  public final WritableField<Integer> rows;
  public final WritableField<Integer> horizontalSpacing;
  public final WritableField<Integer> columns;
  public final WritableField<Float> horizontalPosition;
  /**
   * Passed to ColorMatrix.setSaturation: 1 keeps full colour and 0 gives grayscale.
   */
  public final WritableField<Float> saturation;
  /** The height the image view asks for, in pixels (0: none); a hero sets it to its image height. */
  public final WritableField<Integer> size = new ObservableField<>(0);

  {
    // This initializer runs after size's own initializer in both constructors, so size is already
    // set here.
    ViewUtils.observe(this, size, false, value -> setMinimumHeight(size.getValue()));
  }

  public boolean controlMatrixEnabled;
  public final Matrix matrix;
  /**
   * Starts at 1 to match saturation's default, so no colour filter is installed until a different
   * value arrives.
   */
  public float currentSaturation;
  public ColorMatrix colorMatrix;
  /**
   * False until the first successful setFrame; before that the view size is not known, so
   * updateMatrix returns early.
   */
  public boolean laidOut;

  public MatrixImageView(Context context) {
    super(context);
    verticalPosition = FieldFactory.wrapValue(0f);
    verticalSpacing = new ObservableField<>(0);
    rows = new ObservableField<>(1);
    horizontalSpacing = new ObservableField<>(0);
    columns = new ObservableField<>(1);
    horizontalPosition = new ObservableField<>(0f);
    saturation = new ObservableField<>(1f);
    controlMatrixEnabled = true;
    matrix = new Matrix();
    laidOut = false;
    currentSaturation = 1f;

    setScaleType(ScaleType.MATRIX);

    // One listener is shared by all six grid fields, since each change needs the same full matrix
    // rebuild at the current size.
    Action listener = value -> updateMatrix(getWidth(), getHeight());
    ViewUtils.observe(this, verticalPosition, false, listener);
    ViewUtils.observe(this, verticalSpacing, false, listener);
    ViewUtils.observe(this, rows, false, listener);
    ViewUtils.observe(this, horizontalSpacing, false, listener);
    ViewUtils.observe(this, columns, false, listener);
    ViewUtils.observe(this, horizontalPosition, false, listener);
    ViewUtils.observe(this, saturation, false, value2 -> updateSaturation());
  }

  /**
   * Dispatches on field identity and defers the work until the view is ready; fields other than
   * the grid fields and saturation are ignored.
   */
  @Override public void onChanged(Field2<?> key, Object value) {
    MainThread.runWhenViewReady(this, false, () -> {
      if (key == columns || key == horizontalPosition || key == horizontalSpacing || key == rows || key == verticalPosition || key == verticalSpacing) {
        updateMatrix(getWidth(), getHeight());
      } else if (key == saturation) {
        updateSaturation();
      }
    });
  }

  /**
   * Repeats the first constructor's setup, so a new field must be initialized in both.
   */
  public MatrixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    verticalPosition = FieldFactory.wrapValue(0f);
    verticalSpacing = new ObservableField<>(0);
    rows = new ObservableField<>(1);
    horizontalSpacing = new ObservableField<>(0);
    columns = new ObservableField<>(1);
    horizontalPosition = new ObservableField<>(0f);
    saturation = new ObservableField<>(1f);
    controlMatrixEnabled = true;
    matrix = new Matrix();
    laidOut = false;
    currentSaturation = 1f;

    setScaleType(ScaleType.MATRIX);

    Action listener = value -> updateMatrix(getWidth(), getHeight());
    ViewUtils.observe(this, verticalPosition, false, listener);
    ViewUtils.observe(this, verticalSpacing, false, listener);
    ViewUtils.observe(this, rows, false, listener);
    ViewUtils.observe(this, horizontalSpacing, false, listener);
    ViewUtils.observe(this, columns, false, listener);
    ViewUtils.observe(this, horizontalPosition, false, listener);
    ViewUtils.observe(this, saturation, false, value2 -> updateSaturation());
  }


  /**
   * Skips unchanged values and reuses one ColorMatrix, so only a real change installs a new
   * filter.
   */
  public final void updateSaturation() {
    float newSaturation = this.saturation.getValue().floatValue();
    if (this.currentSaturation != newSaturation) {
      this.currentSaturation = newSaturation;
      if (colorMatrix == null) {
        colorMatrix = new ColorMatrix();
      }
      colorMatrix.setSaturation(newSaturation);
      setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
  }

  /**
   * Example: a 1000x500 drawable in a 400x300 view with 3 columns, 1 row and no spacing gives
   * scale max(300/500, 400/1000) = 0.6, a 600x300 image, and a horizontal step of (600-400)/2 =
   * 100. Position 0 places the image at x 0..600, showing its left edge; position 2 places it at
   * -200..400, showing its right edge.
   */
  public final void updateMatrix(int viewWidth, int viewHeight) {
    if (!controlMatrixEnabled || !(getScaleType() == ScaleType.MATRIX)) {
      return;
    }

    if (!laidOut) { // updateMatrix will be called again, when the view gets laid out.
      return;
    }

    Drawable bitmap = getDrawable();
    if (bitmap == null) {
      return;
    }
    Matrix matrix = this.matrix;

    int width = bitmap.getIntrinsicWidth();
    int height = bitmap.getIntrinsicHeight();
    int columns = this.columns.getValue().intValue();
    int horizontalSpacing = this.horizontalSpacing.getValue().intValue();
    int rows = this.rows.getValue().intValue();
    int verticalSpacing = this.verticalSpacing.getValue().intValue();
    int lastRow = rows - 1;
    float verticalPosition = ViewUtils.clamp(this.verticalPosition.getValue().floatValue(), 0, lastRow);
    int lastColumn = columns - 1;
    float horizontalPosition = ViewUtils.clamp(this.horizontalPosition.getValue().floatValue(), 0, columns - 1);
    // The larger ratio makes the image cover the view plus all gaps on both axes, so each step is
    // at least the spacing and no empty edge shows.
    float scale =
        Math.max((viewHeight + verticalSpacing * lastRow)  / (float) height,
            (viewWidth + horizontalSpacing * lastColumn) / (float) width);
    // Centre the image on the origin, scale it around that origin, then move it into the view.
    matrix.setTranslate(-width / 2f, -height / 2f);
    matrix.postScale(scale, scale, 0.0f, 0.0F);

    float horizontalStep;
    // With one column lastColumn is 0, which would divide by zero, so the step is 0 and the image
    // stays centred.
    if (columns < 2) {
      horizontalStep = 0;
    } else {
      horizontalStep = (width * scale - viewWidth) / (float)lastColumn;
    }

    float verticalStep;
    if (rows < 2) {
      verticalStep = 0;
    } else {
      verticalStep = (height * scale - viewHeight) / (float)lastRow;
    }
    // The first terms put the image centre at the view centre shifted by half the total travel, so
    // position 0 aligns one edge. Each unit of position then moves the image back by one step.
    matrix.postTranslate(viewWidth / 2f + lastColumn * horizontalStep / 2f
        - horizontalPosition * horizontalStep,
        viewHeight / 2f + lastRow * verticalStep / 2f
        - verticalPosition * verticalStep);

    setImageMatrix(matrix);
  }

  public void setControlMatrix(boolean controlMatrix) {
    this.controlMatrixEnabled = controlMatrix;
  }

  /**
   * laidOut is set only when the frame actually changed; the new size comes from the bounds, since
   * getWidth() may not reflect them yet.
   */
  @Override public boolean setFrame(int l, int t, int r, int b) {
    boolean res = super.setFrame(l, t, r, b);
    if (res) {
      laidOut = true;
      updateMatrix(r - l, b - t);
    }
    return res;
  }

  /**
   * A new image has a new intrinsic size, so the matrix is rebuilt for each image setter.
   */
  @Override public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    updateMatrix(getWidth(), getHeight());
  }

  @Override public void setImageResource(int id) {
    super.setImageResource(id);
    updateMatrix(getWidth(), getHeight());
  }

  @Override public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    updateMatrix(getWidth(), getHeight());
  }
}
