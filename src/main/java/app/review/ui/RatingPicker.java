package app.review.ui;

import java.math.BigDecimal;

/**
 * The rating picker of the review editor.
 */
public final class RatingPicker {

    /**
     * A rating picked as a whole, when the review's rating is not granular: the value, from 0 to 1,
     * that the review is then given.
     */
    public static final class Choice {
        public final BigDecimal value;

        public Choice(BigDecimal value) {
            this.value = value;
        }
    }

    private RatingPicker() {
    }
}
