package support.view.recycling;

import android.widget.ImageView;
import android.widget.TextView;

import fema.moviesfad.R;

/**
 * Marks a view as recyclable: a view tag (R.id.view_recycling_allowed) that says whether the
 * content the view shows, its image or its text, may be recycled.
 */
public final class ViewRecycling {

    private ViewRecycling() {
    }

    /**
     * Marks the image of the view as recyclable. Bit 1 of defaults stands for the default of
     * allowed (true), as does a null allowed.
     */
    public static void allowRecycling(ImageView view, Boolean allowed, int defaults) {
        view.setTag(R.id.view_recycling_allowed, (defaults & 1) != 0 || allowed == null ? Boolean.TRUE : allowed);
    }

    /**
     * Marks the text of the view as recyclable, with the same defaults.
     */
    public static void allowTextRecycling(TextView view, Boolean allowed, int defaults) {
        view.setTag(R.id.view_recycling_allowed, (defaults & 1) != 0 || allowed == null ? Boolean.TRUE : allowed);
    }
}
