package app.explore;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dataflow.DataFlowScheduler;

/**
 * Issue 44: in the movie finder's Directors dialog, "Remove filter" clears the picked director: the filter reads "Anything" again
 * and no thread ends on an exception (a data flow's worker that throws dies through the default uncaught-exception handler).
 */
@RunWith(RobolectricTestRunner.class)
public class FinderRemoveFilterTest extends ExploreTestBase {

    @Test
    public void removeFilterClearsTheDirector() throws Exception {
        List<String> uncaught = Collections.synchronizedList(new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(thread.getName() + ": " + e));
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = openStarted(MovieFinderStackItem.class);
        View content = (View) finder.contentView;
        waitForText(content, "Directors");

        clickFilter(content, "Directors");
        Dialog search = ShadowDialog.getLatestDialog();
        find(search.getWindow().getDecorView(), EditText.class).setText("leo");
        waitForText(search.getWindow().getDecorView(), "Leo Marsh");
        click(search.getWindow().getDecorView(), "Leo Marsh");
        waitUntil(() -> !search.isShowing());
        // the picked filter's row: on the card, or, where the card leaves a set filter out, under "Filter add filter"
        waitUntil(() -> shown(content).contains("Leo Marsh") || !shown(content).contains("Directors"));
        if (shown(content).contains("Directors")) {
            clickFilter(content, "Directors");
        } else {
            click(content, "Filter add filter");
            View filters = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            waitForText(filters, "Directors");
            click(filters, "Directors");
        }
        // its dialog lists the director; "Remove filter" clears it
        View chosen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(chosen, "Leo Marsh");
        click(chosen, "Remove filter");
        waitUntil(() -> {
            List<String> texts = shown(content);
            int row = texts.indexOf("Directors");
            return row >= 0 && row + 1 < texts.size() && "Anything".equals(texts.get(row + 1));
        });
        // the data flows' workers done with the change
        waitUntil(() -> !uncaught.isEmpty() || DataFlowScheduler.executor.getActiveCount() == 0);
        assertEquals("[]", uncaught.toString());
    }

    private static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }
}
