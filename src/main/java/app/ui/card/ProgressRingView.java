/*
 * Draws progress as a filled pie over a faint full circle. Callers write a fraction through
 * getProgress; ProgressInvalidator redraws on each change and draw reads the current value.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.data.async.MutableObservable;
import app.ui.util.ColorUtils;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;

public final class ProgressRingView extends View {

	public final Paint trackPaint = new Paint(1);
	public final Paint progressPaint = new Paint(1);
	public final RectF arcBounds = new RectF();
	public final MutableObservable<Double> _progress = FlowKt.emptyState();

	public ProgressRingView(Context context) {
		super(context);
		this.setColor(ColorUtils.getPrimaryDarkColor(context));
		FlowOpsKt.listen(this, this._progress, ProgressInvalidator.instance);
	}

	/**
	 * Track and progress share one color; the track's alpha of 25 out of 255 keeps it faint.
	 */
	private void setColor(int color) {
		this.progressPaint.setColor(color);
		this.trackPaint.setColor(color);
		this.trackPaint.setAlpha(25);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		this.arcBounds.set((float) this.getPaddingLeft(), (float) this.getPaddingTop(), (float) (this.getWidth() - this.getPaddingRight()), (float) (this.getHeight() - this.getPaddingBottom()));
		float radius = Math.min(this.arcBounds.width(), this.arcBounds.height()) / 2;
		// Insetting the longer side leaves a centered square: 200 by 100 content gives radius 50
		// and a 100 by 100 square.
		this.arcBounds.inset((this.arcBounds.width() - 2 * radius) / 2, (this.arcBounds.height() - 2 * radius) / 2);
		canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), radius, this.trackPaint);
		Double current = this._progress.getCurrent();
		if (current != null) {
			// The sweep starts at 12 o'clock and runs clockwise, so 0.25 draws a 90 degree wedge;
			// a null value leaves only the track.
			canvas.drawArc(this.arcBounds, -90.0F, (float) (current * 360.0D), true, this.progressPaint);
		}
	}

	public final MutableObservable<Double> getProgress() {
		return this._progress;
	}
}
