package app.list.actions2;

/**
 * The two rating states RatingStateKey tells apart: no rating yet, or a rating of any value.
 */
public final class RatingStates {
    public static final String UNRATED = "unrated";
    public static final String RATED = "rated";

    private RatingStates() {
    }
}
