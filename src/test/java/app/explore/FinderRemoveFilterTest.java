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
 * In the movie finder's Actors dialog, "Remove filter" clears the picked actor: the filter reads "Anything" again
 * and no thread ends on an exception (a data flow's worker that throws dies through the default uncaught-exception handler).
 */
@RunWith(RobolectricTestRunner.class)
public class FinderRemoveFilterTest extends ExploreTestBase {

    @Test
    public void removeFilterClearsTheActor() throws Exception {
        List<String> uncaught = Collections.synchronizedList(new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(thread.getName() + ": " + e));
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = openStarted(MovieFinderStackItem.class);
        View content = (View) finder.contentView;
        // Actors is always on the card
        waitForText(content, "Actors");
        clickFilter(content, "Actors");
        Dialog search = ShadowDialog.getLatestDialog();
        find(search.getWindow().getDecorView(), EditText.class).setText("ava");
        waitForText(search.getWindow().getDecorView(), "Ava Stone");
        click(search.getWindow().getDecorView(), "Ava Stone");
        waitUntil(() -> !search.isShowing());
        // the picked actor's row reopens its dialog, which lists her; "Remove filter" clears her
        waitForText(content, "Ava Stone");
        clickFilter(content, "Actors");
        View chosen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(chosen, "Ava Stone");
        click(chosen, "Remove filter");
        waitUntil(() -> {
            List<String> texts = shown(content);
            int row = texts.indexOf("Actors");
            return row + 1 < texts.size() && "Anything".equals(texts.get(row + 1));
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
