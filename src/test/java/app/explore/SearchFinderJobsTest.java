package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import androidx.core.graphics.ColorUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sorting.sorter.Sorter;
import app.ui.aspectratio.AspectRatioView;
import app.ui.card.NoResultsView;
import app.ui.list.ItemListAdapter;
import app.ui.search.EntityCardView;
import app.ui.search.SearchBar;
import app.ui.widget.ToolbarStatusHolder;

/**
 * Jobs B5 and B6: search from the home toolbar and the movie finder from the drawer, against the stand-in, on a
 * phone-sized screen: a result row is full width with 16 dp sides under the toolbar, which stays on screen, and the rows and
 * the finder's card draw their titles in a colour other than their background; each row shows its poster whole at the
 * picture's shape beside the name, and the filter dialogs' buttons read on the dialog; the search screen's picture goes
 * to target/search-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class SearchFinderJobsTest extends ExploreTestBase {

    @Test
    public void searchAndFinder() throws Exception {
        searchFromTheToolbar();
        movieFinderOpensItsBlock();
    }

    /** B5: search from the home toolbar: results in the server's order; a query that matches nothing shows the no-results view. */
    private void searchFromTheToolbar() throws Exception {
        waitForText(home.getWindow().getDecorView(), "Red Planet Run");
        MoviesFadHomeStackItem homeItem = (MoviesFadHomeStackItem) home.stackItems.getValue();
        ((app.ui.widget.ToolbarStatusHolder) homeItem.secondaryView).getWrappedView().getToolbar().getMenu().performIdentifierAction(fema.moviesfad.R.id.search, 0);
        MoviesFadSearchStackItem search = openStarted(MoviesFadSearchStackItem.class);
        find((View) search.contentView, SearchBar.class).editText.setText("northern");
        List<String> texts = waitForText((View) search.contentView, "Northern Lights Returns");
        assertTrue(texts.indexOf("Northern Lights") < texts.indexOf("Northern Lights Returns"));
        assertEquals("MOVIESFAD", last("search/live").get("context"));
        TextView title = (TextView) findText((View) search.contentView, "Northern Lights");
        View row = title;
        while (!(row instanceof EntityCardView)) row = (View) row.getParent();
        View found = row;
        String fault = null;
        for (long deadline = System.currentTimeMillis() + DEADLINE_MILLIS; (fault = rowFault(search, found)) != null && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        View decor = top().getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream("target/search-screen.png")) {
            drawn(decor).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNull(fault);
        assertNotEquals(title.getCurrentTextColor(), backgroundAt(row, title));
        // each row's poster, once its picture is in, at the picture's shape beside the name
        ViewGroup results = (ViewGroup) row.getParent();
        for (long deadline = System.currentTimeMillis() + DEADLINE_MILLIS; (fault = posterFault(results)) != null && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertNull(fault);
        find((View) search.contentView, SearchBar.class).editText.setText("zzqx");
        waitForText((View) search.contentView, NoResultsView.NoResultsMessageFormatter.INSTANCE.invoke("zzqx").toString());
    }

    /**
     * B6: the movie finder from the drawer: a year range, a genre, an actor found in the actor dialog, a sort order and its
     * direction, and "popular only" from the tip that the sort order brings up → its custom block opens with the movies that match, asked with them all.
     */
    private void movieFinderOpensItsBlock() throws Exception {
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = openStarted(MovieFinderStackItem.class);
        View content = (View) finder.contentView;
        waitForText(content, "Genre");
        TextView cardTitle = (TextView) ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(0);
        assertNotEquals(cardTitle.getCurrentTextColor(), backgroundAt((View) cardTitle.getParent(), cardTitle));
        // the years from Northern Lights' release, as the stand-in moves it, on
        int year = server.catalog.releaseDate(server.catalog.get("5ca7001b-c47a-11e6-9853-MovieNorthernLights00000")).getYear();
        finder.exploreStore.settings.yearFilter.startYear.setValue(org.threeten.bp.Year.of(year));
        finder.exploreStore.settings.yearFilter.endYear.setValue(org.threeten.bp.Year.of(year + 1));

        // a genre, ticked in its list
        clickFilter(content, "Genre");
        Dialog genres = ShadowDialog.getLatestDialog();
        waitForText(genres.getWindow().getDecorView(), "Drama");
        click(genres.getWindow().getDecorView(), "Drama");
        assertButtonsRead(genres);
        genres.findViewById(android.R.id.button1).performClick();
        // an actor, found by the search in the actor dialog
        clickFilter(content, "Actors");
        Dialog actors = ShadowDialog.getLatestDialog();
        find(actors.getWindow().getDecorView(), EditText.class).setText("mia");
        waitForText(actors.getWindow().getDecorView(), "Mia Chen");
        assertButtonsRead(actors);
        click(actors.getWindow().getDecorView(), "Mia Chen");
        waitUntil(() -> !actors.isShowing());
        // the filter rows name what they hold
        waitForText(content, "Drama");
        waitForText(content, "Mia Chen");

        // a sort order, picked as the spinner does; the "popular only" tip then shows
        Spinner spinner = find(content, Spinner.class);
        ItemListAdapter<?> sorters = (ItemListAdapter<?>) spinner.getAdapter();
        int byDate = -1;
        for (int i = 0; i < sorters.currentItems.size(); i++) if ("Release date".contentEquals(((Sorter) sorters.currentItems.get(i)).name)) byDate = i;
        spinner.setSelection(byDate);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, byDate, byDate);
        // the sort direction's button beside it: ascending
        ViewGroup sortRow = (ViewGroup) spinner.getParent();
        View direction = sortRow.getChildAt(sortRow.getChildCount() - 1);
        assertTrue(direction.isEnabled());
        direction.performClick();
        String tip = finder.getHostContext().getString(fema.moviesfad.R.string.moviesfad_movie_finder_tip_show_only_popular);
        waitForText(content, tip);
        click(content, tip);
        assertEquals(Boolean.TRUE, finder.exploreStore.settings.popularFilter.valueHolder.getValue());

        find(content, com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        EveryfadExploreBlockStackItem item = openStarted(EveryfadExploreBlockStackItem.class);
        List<String> texts = waitForText((View) item.contentView, "Northern Lights");
        assertFalse(texts.toString(), texts.contains("Midnight Line") || texts.contains("Red Planet Run") || texts.contains("The Quiet Harbor"));
        JSONObject block = new JSONObject(String.valueOf(last("explore/block").get("explore_block")));
        assertEquals("custom", block.getString("fema_explore_block_type_id"));
        String filter = block.getJSONObject("extra").getJSONObject("filter").toString();
        for (String part : new String[]{"{\"fema_filter_type_id\":\"release_year\",\"extra\":[{\"startInclusive\":" + year + ",\"endInclusive\":" + (year + 1) + "}]}",
                "{\"fema_filter_type_id\":\"genre\",\"extra\":\"5ca70003-c47a-11e6-9853-GenreDrama00000000000000\"}",
                "{\"fema_filter_type_id\":\"acted_in\",\"extra\":\"5ca70008-c47a-11e6-9853-PersonMiaChen00000000000\"}", "{\"fema_filter_type_id\":\"popular\""}) {
            assertTrue(filter, filter.contains(part));
        }
        assertEquals("first_public_release", block.getJSONObject("extra").getJSONObject("sorter").getString("fema_sorter_type_id"));
        assertFalse(block.toString(), block.getJSONObject("extra").getJSONObject("sorter").getBoolean("desc"));
    }

    /** What the search screen shows out of place once it has come in, or null: its toolbar whole on screen, the row under it, full width with 16 dp sides. */
    private static String rowFault(MoviesFadSearchStackItem search, View row) {
        if (search.stack.contentStack.isAnimating() || search.stack.secondaryStack.isAnimating()) return "search screen still coming in";
        View toolbar = ((ToolbarStatusHolder) search.secondaryView).getWrappedView().getToolbar();
        Rect shown = new Rect();
        if (!toolbar.getGlobalVisibleRect(shown) || shown.top < 0 || shown.height() < toolbar.getHeight()) return "toolbar not whole on screen: " + shown;
        int[] toolbarAt = new int[2], rowAt = new int[2];
        toolbar.getLocationInWindow(toolbarAt);
        row.getLocationInWindow(rowAt);
        int sides = Math.round(16 * row.getResources().getDisplayMetrics().density), width = row.getRootView().getWidth();
        if (rowAt[1] >= toolbarAt[1] + toolbar.getHeight() && rowAt[0] == sides && width - rowAt[0] - row.getWidth() == sides) return null;
        return "row at " + rowAt[0] + "," + rowAt[1] + ", " + row.getWidth() + " of " + width + " wide; toolbar at " + toolbarAt[1] + ", sides " + sides;
    }

    /**
     * What a result row shows out of shape, or null: each row's poster, with its picture in, shows whole in the row, at least
     * 32 dp wide, its picture's shape (within 5 %) inside its padding, and the name starts right after it.
     */
    private static String posterFault(ViewGroup results) {
        for (int i = 0; i < results.getChildCount(); i++) {
            EntityCardView card = (EntityCardView) results.getChildAt(i);
            AspectRatioView poster = card.posterView;
            Drawable picture = poster.getDrawable();
            String name = "'" + card.nameView.getText() + "'";
            if (picture == null || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) return name + ": no picture yet";
            int[] cardAt = new int[2], posterAt = new int[2], nameAt = new int[2];
            card.getLocationInWindow(cardAt);
            poster.getLocationInWindow(posterAt);
            card.nameView.getLocationInWindow(nameAt);
            int width = poster.getWidth(), height = poster.getHeight();
            float shape = (width - poster.getPaddingLeft() - poster.getPaddingRight()) / (float) (height - poster.getPaddingTop() - poster.getPaddingBottom());
            float pictureShape = picture.getIntrinsicWidth() / (float) picture.getIntrinsicHeight();
            String shown = name + ": poster " + width + "x" + height + " at " + posterAt[0] + "," + posterAt[1] + " in a row " + card.getWidth() + "x" + card.getHeight() + " at "
                    + cardAt[0] + "," + cardAt[1] + ", picture " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight() + ", name at " + nameAt[0];
            if (posterAt[1] < cardAt[1] || posterAt[1] + height > cardAt[1] + card.getHeight()) return shown + ": poster not whole in the row";
            if (width < 32 * poster.getResources().getDisplayMetrics().density || Math.abs(shape / pictureShape - 1) > 0.05f) return shown + ": not the picture's shape";
            if (nameAt[0] != posterAt[0] + width) return shown + ": name not right after the poster";
        }
        return null;
    }

    /**
     * The dialog's buttons that show draw their text in a colour that reads on what the dialog draws under them, beside the text
     * (their own fill or the dialog's): a contrast of 3:1 at least.
     */
    private static void assertButtonsRead(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        Bitmap drawn = drawn(decor);
        int[] decorAt = new int[2], buttonAt = new int[2];
        decor.getLocationInWindow(decorAt);
        for (int id : new int[]{android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
            TextView button = dialog.findViewById(id);
            if (button == null || !button.isShown()) continue;
            button.getLocationInWindow(buttonAt);
            int background = drawn.getPixel(buttonAt[0] - decorAt[0] + button.getPaddingLeft() / 2, buttonAt[1] - decorAt[1] + button.getHeight() / 2);
            double contrast = ColorUtils.calculateContrast(button.getCurrentTextColor(), background);
            assertTrue(button.getText() + ": text " + Integer.toHexString(button.getCurrentTextColor()) + " on " + Integer.toHexString(background) + ", contrast " + contrast, contrast >= 3);
        }
    }

    /** The colour that the view draws just inside the top of the title's padding, midway across it: its background. */
    private static int backgroundAt(View view, TextView title) {
        int[] viewAt = new int[2], titleAt = new int[2];
        view.getLocationInWindow(viewAt);
        title.getLocationInWindow(titleAt);
        return drawn(view).getPixel(titleAt[0] - viewAt[0] + title.getWidth() / 2, titleAt[1] - viewAt[1] + title.getPaddingTop() / 4);
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
