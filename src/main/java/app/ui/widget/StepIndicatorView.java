/*
 * Draws a row of equal-width step cells separated by stepDividerWidth gaps. Each cell is colored
 * by its StepStatus, and a progress highlight is drawn over the row. In normal mode every cell
 * with an index up to progress gets an overlay filled by its share of progress. In partial mode a
 * single highlight one cell wide slides to a position derived from progress. The layout mirrors
 * for RTL, drawAbove moves the highlight into a band above the cells, and every setter or bound
 * field redraws the view.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;

import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import fema.moviesfad.R;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import f.a.a.i.animation.TransitionUtils.Opaquable;
import app.util.ViewUtils;

public final class StepIndicatorView extends View implements Opaquable {

    /**
     * Cells with no stored status are treated as DISABLED.
     */
    public enum StepStatus {
        ENABLED,
        DISABLED,
        ERROR,
    }

    /**
     * Status per cell index, starting at 0; getStepStatus reads missing keys as DISABLED.
     */
    public final SparseArray<StepStatus> stepStatuses = new SparseArray<>();
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Number of cells drawn, starting at 1; a value of 0 or less draws nothing.
     */
    public final WritableField<Integer> currentPosition = new ObservableField<>(1);
    /**
     * Fractional step position. For example, 1.5 fills cell 0 fully and cell 1 halfway in normal
     * mode.
     */
    public final WritableField<Float> progress = new ObservableField<>(0f);

    public int disabledColor;
    public int enabledColor;
    public int currentPositionColor;
    public int currentPositionErrorColor;
    public int errorColor;
    /**
     * A value of -1, or anything ≤ 0, means derived: half the content height with drawAbove, the
     * full content height without it.
     */
    public float indicatorHeight = -1;
    public float stepDividerWidth;
    public boolean drawAbove;
    public boolean drawPartialIndicator;

    public StepIndicatorView(Context context) {
        super(context);
        setWillNotDraw(false);

        //noinspection ConstantConditions
        disabledColor = ColorUtils.resolveColor(getContext(), R.color.md_grey_300);
        //noinspection ConstantConditions
        enabledColor = ColorUtils.resolveColor(getContext(), R.color.md_green_500);
        //noinspection ConstantConditions
        currentPositionColor = ColorUtils.resolveColor(getContext(), R.color.md_blue_800);
        //noinspection ConstantConditions
        currentPositionErrorColor = ColorUtils.resolveColor(getContext(), R.color.md_deep_purple_500);
        //noinspection ConstantConditions
        errorColor = ColorUtils.resolveColor(getContext(), R.color.md_red_500);

        stepDividerWidth = Dimens.ONE_DP;

        // Any change of currentPosition or progress invalidates the view so it redraws.
        ViewUtils.bind(this, currentPosition, InvalidateOnIntChange.INSTANCE);
        ViewUtils.bind(this, progress, InvalidateOnFloatChange.INSTANCE);
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    /**
     * SparseArray.get with a default returns DISABLED for indices never set.
     */
    public final StepStatus getStepStatus(int position) {
        //noinspection ConstantConditions
        return stepStatuses.get(position, StepStatus.DISABLED);
    }

    public final void setStepStatus(int position, StepStatus stepStatus) {
        // The check is against the effective status, so storing DISABLED for an unset index causes
        // no redraw.
        if (stepStatus != getStepStatus(position)) {
            stepStatuses.put(position, stepStatus);
            invalidate();
        }
    }

    public final int getCurrentPositionColor() {
        return currentPositionColor;
    }

    public final int getCurrentPositionErrorColor() {
        return currentPositionErrorColor;
    }

    public final int getDisabledColor() {
        return disabledColor;
    }

    public final int getEnabledColor() {
        return enabledColor;
    }

    public final int getErrorColor() {
        return errorColor;
    }

    public final float getStepDividerWidth() {
        return stepDividerWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int currentPosition = this.currentPosition.getValue();
        // This also keeps the stepWidth division below from dividing by zero.
        if (currentPosition <= 0) {
            return;
        }
        // For example, a content width of 300, a divider of 1 and 3 cells give stepWidth (300+1)/3
        // - 1 ≈ 99.33, and 3×99.33 + 2×1 = 300.
        int wantedWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Math so em hemos de fer:
        // wantedWidth = currentPosition * stepWidth + (currentPosition - 1) * stepDividerWidth
        float stepWidth = (wantedWidth + stepDividerWidth) / currentPosition - stepDividerWidth;
        float progress = this.progress.getValue();
        int wantedHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        float indicatorHeight = (this.indicatorHeight > 0) ?
                this.indicatorHeight
                : drawAbove ?
                wantedHeight / 2f
                : wantedHeight;
        int bottom = getHeight() - getPaddingBottom();
        float top;
        float indicatorBottom;
        // With drawAbove, the cells start below a band of indicatorHeight and the highlight fills
        // that band. Otherwise the highlight runs up from the content bottom and overlaps the
        // cells.
        if (drawAbove) {
            top = getPaddingTop() + indicatorHeight;
            indicatorBottom = top;
        } else {
            top = getPaddingTop();
            indicatorBottom = bottom;
        }
        float indicatorTop = indicatorBottom - indicatorHeight;

        // RTL is read from the application, not from the view's own layout direction.
        boolean isRtl = BaseApplication.get().isRtl();

        float startX = getPaddingLeft();
        if (isRtl) {
            // In RTL, drawing starts at the rightmost cell and moves left.
            startX += wantedWidth - stepWidth;
        }

        for (int i = 0; i < currentPosition; i++) {
            StepStatus status = getStepStatus(i);
            switch (status) {
                case ENABLED:
                    indicatorPaint.setColor(enabledColor);
                    break;
                case DISABLED:
                    indicatorPaint.setColor(disabledColor);
                    break;
                case ERROR:
                    indicatorPaint.setColor(errorColor);
                    break;
            }
            // Each cell spans from top to the content bottom, so in drawAbove mode it sits below
            // the highlight band.
            canvas.drawRect(startX, top, startX + stepWidth, bottom, indicatorPaint);
            // Normal mode: every cell with i ≤ progress gets an overlay; earlier cells are filled
            // fully and the cell holding the fraction is filled partly.
            if (progress >= i && !drawPartialIndicator) {
                // Cells in ERROR use the error highlight color.
                indicatorPaint.setColor(
                        (status == StepStatus.ERROR) ?
                                currentPositionErrorColor
                                : currentPositionColor
                );
                float progressInCell = ParcelUtil
                        .clampFloat(0f, 1f, progress - i);
                float currentStepRectLeft = startX;
                float currentStepRectRight = startX + stepWidth;

                // RTL fills from the right edge: with stepWidth 100 and progressInCell 0.3, the
                // overlay runs from startX+70 to startX+100.
                if (isRtl) {
                    currentStepRectLeft += (1 - progressInCell) * stepWidth;
                } else {
                    currentStepRectRight = startX + progressInCell * stepWidth;
                }

                canvas.drawRect(
                        currentStepRectLeft,
                        indicatorTop,
                        currentStepRectRight,
                        indicatorBottom,
                        indicatorPaint
                );
            }

            // Moves by one cell plus one divider in the reading direction.
            if (isRtl) {
                startX = startX - (stepDividerWidth + stepWidth);
            } else {
                startX = startX + (stepDividerWidth + stepWidth);
            }
        }

        if (drawPartialIndicator) {
            // Casting to int truncates, so for progress ≥ 0 this reads the status of cell
            // floor(progress).
            StepStatus currentStepStatus = getStepStatus((int) progress);
            indicatorPaint.setColor(
                    currentStepStatus == StepStatus.ERROR ?
                            currentPositionErrorColor
                            : currentPositionColor
            );
            // RTL measures the highlight's start from the right content edge, moving left by
            // progress cell-plus-divider widths.
            if (isRtl) {
                startX = getPaddingLeft() + wantedWidth - (stepDividerWidth + stepWidth)
                        * progress;
            } else {
                // In LTR, progress 1 puts the highlight over cell 0, and progress 1.5 puts it
                // halfway between cells 0 and 1.
                startX = getPaddingLeft() + (stepDividerWidth + stepWidth)
                        * (progress - 1);
            }

            // Clamped to the content box, so a highlight that runs past either end is cut at the
            // padding.
            float stepRectLeft = Math.max(getPaddingLeft(), startX);
            float stepRectRight = Math.min(getWidth() - getPaddingRight(),
                    startX + stepWidth);

            canvas.drawRect(
                    stepRectLeft,
                    indicatorTop,
                    stepRectRight,
                    indicatorBottom,
                    indicatorPaint
            );
        }
    }

    /**
     * Like every setter below, stores the value and always invalidates, even when the value is
     * unchanged.
     */
    public final void setCurrentPositionColor(int currentPositionColor) {
        this.currentPositionColor = currentPositionColor;
        invalidate();
    }

    public final void setCurrentPositionErrorColor(int currentPositionErrorColor) {
        this.currentPositionErrorColor = currentPositionErrorColor;
        invalidate();
    }

    public final void setDisabledColor(int disabledColor) {
        this.disabledColor = disabledColor;
        invalidate();
    }

    public final void setDrawAbove(boolean drawAbove) {
        this.drawAbove = drawAbove;
        invalidate();
    }

    public final void setDrawPartialIndicator(boolean drawPartialIndicator) {
        this.drawPartialIndicator = drawPartialIndicator;
        invalidate();
    }

    public final void setEnabledColor(int enabledColor) {
        this.enabledColor = enabledColor;
        invalidate();
    }

    public final void setErrorColor(int errorColor) {
        this.errorColor = errorColor;
        invalidate();
    }

    /**
     * Pass a value ≤ 0 to go back to the derived height.
     */
    public final void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    /**
     * This also changes every cell's width, since stepWidth is computed from the divider width.
     */
    public final void setStepDividerWidth(float stepDividerWidth) {
        this.stepDividerWidth = stepDividerWidth;
        invalidate();
    }
}
