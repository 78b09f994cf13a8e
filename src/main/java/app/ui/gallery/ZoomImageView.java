package app.ui.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image and lets the user zoom it with a pinch or a double tap, and
 * pan it while zoomed. The scale limits and the zoom switch live in the attacher.
 */
public class ZoomImageView extends AppCompatImageView {

	public final Attacher attacher = new Attacher();

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		super(context);
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (!attacher.mZoomingEnabled) return false;
				float target = Math.max(attacher.mMinScale, Math.min(attacher.mMaxScale, getScale() * detector.getScaleFactor()));
				float factor = target / getScale();
				zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (!attacher.mZoomingEnabled) return false;
				// A double tap steps through the medium and maximum scales, then back to the minimum.
				float scale = getScale();
				float target = scale < attacher.mMidScale ? attacher.mMidScale
						: scale < attacher.mMaxScale ? attacher.mMaxScale : attacher.mMinScale;
				attacher.setScale(target, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getScale() <= attacher.mMinScale) return false;
				zoomMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}
		});
	}

	/**
	 * The current zoom, 1 when the image just fits the view.
	 */
	public float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public float getMinimumScale() {
		return attacher.mMinScale;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// The view always draws through its own matrix.
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		zoomMatrix.reset();
		updateBaseMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBaseMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = scaleDetector.onTouchEvent(event);
		handled = gestureDetector.onTouchEvent(event) || handled;
		// While zoomed, the pager must not take the drag away from the image.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(getScale() > attacher.mMinScale);
		}
		return handled || super.onTouchEvent(event);
	}

	private void updateBaseMatrix() {
		Drawable drawable = getDrawable();
		baseMatrix.reset();
		if (drawable != null && getWidth() > 0 && getHeight() > 0
				&& drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, getWidth(), getHeight());
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		setImageMatrix(drawMatrix);
	}

	/**
	 * The zoom settings: the minimum, medium and maximum scales and whether zooming is on.
	 */
	public final class Attacher {
		public float mMinScale = 1f;
		public float mMidScale = 1.75f;
		public float mMaxScale = 3f;
		public boolean mZoomingEnabled = true;

		/**
		 * Zooms to the given scale around the view's center.
		 */
		public void setScale(float scale, boolean animate) {
			setScale(scale, getWidth() / 2f, getHeight() / 2f);
		}

		public void setScale(float scale, float focusX, float focusY) {
			float target = Math.max(mMinScale, Math.min(mMaxScale, scale));
			if (target <= mMinScale) {
				zoomMatrix.reset();
				if (mMinScale != 1f) zoomMatrix.postScale(mMinScale, mMinScale, getWidth() / 2f, getHeight() / 2f);
			} else {
				float factor = target / getScale();
				zoomMatrix.postScale(factor, factor, focusX, focusY);
			}
			applyMatrix();
		}
	}
}
