/*
 * Pushes user drags of the rating seek bar into the owner's rating field and marks the rating as
 * touched.
 */
package app.review.ui;

import android.widget.SeekBar;

import java.math.BigDecimal;

public final class RatingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RatingHolder parent;

    public RatingSeekListener(final RatingHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Progress changes made in code are skipped, so setting the bar from the model neither
        // loops back nor sets ratingTouched; a drag to progress 350 stores 3.50.
        if (fromUser) {
            parent.getOwner().ratingTouched.setValue(Boolean.TRUE);
            // progress is in hundredths of the rating
            parent.getOwner().getRating().setValue(BigDecimal.valueOf(i).scaleByPowerOfTen(-2));
        }
    }
}
