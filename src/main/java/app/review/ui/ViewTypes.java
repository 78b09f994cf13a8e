package app.review.ui;

/**
 * Fixed model ids of the rows the review lists add beside the posts: the row shown for an empty
 * list and the one shown once the list has posts. Both are constant, so the differ keeps each row
 * in place across updates; neither is -1, which ModelItem never matches.
 */
public final class ViewTypes {
    public static final long EMPTY_LIST = -2L;
    public static final long NON_EMPTY_LIST = -3L;

    private ViewTypes() {
    }
}
