package com.syvorix.android.moviesfad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;

import app.explore.HeaderContrastTest;
import app.ui.card.ExploreBlockView;
import app.ui.card.MediaCard2;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarStatusHolder;
import standin.StandInServer;

/**
 * The start: the app against the server stand-in, from MoviesfadApplication and MainActivity,
 * until the home screen has loaded, on a phone-sized screen; its picture goes to target/home-screen.png.
 * The toolbar stays on screen and the explore feed starts at the container's target visual top, 16 dp from
 * each side (the padded list's ancestors, the tab's InfiniteListView and the pager, bind none of those sides), and the
 * movie's card, as each card that shows a title, draws its poster (the stand-in's one-colour PNG) in its image view.
 * The first block's title reads on the header picture behind it (contrast of at least 3).
 * Then the Lists screen, from the drawer: its toolbar stays on screen and its first row starts under it (its padded
 * frame's visual top is where its list's content starts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class HomeScreenTest {
    /** A movie of the stand-in's catalog that is in theaters and trending. */
    private static final String EXPECTED = "Red Planet Run";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeScreenLoadsFromTheServerAndIsDrawn() throws Exception {
        List<String> uncaught = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(thread.getName() + ": " + e));
        // Frames follow the clock (README, "Start"): a circular reveal never ends under native graphics.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        long deadline = System.currentTimeMillis() + 120000;
        List<String> texts = new ArrayList<>();
        String fault = null;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            texts.clear();
            collectTexts(decor, texts);
            fault = texts.contains(EXPECTED) ? layoutFault(activity, decor) : "catalog not shown";
            if (fault == null) fault = find(decor, TextView.class, EXPECTED).getParent() instanceof MediaCard2 ? posterFault(decor) : "no card of " + EXPECTED;
            if (fault == null) break;
            Thread.sleep(200);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue("home shows the catalog: " + texts, texts.contains(EXPECTED));
        assertNull(fault);

        // A card that nothing holds any more is collected, though its image view's keyed image displayers hold the view.
        WeakReference<MediaCard2> dropped = new WeakReference<>(new MediaCard2(activity));
        for (deadline = System.currentTimeMillis() + 30000; dropped.get() != null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            System.gc();
        }
        assertNull("a dropped card is never collected", dropped.get());

        // The first block's title reads on the header picture behind it, once the picture (its drawable's one colour) has
        // faded in and the header's layers over it have settled (the same for half a second).
        MatrixImageView hero = find(decor, MatrixImageView.class);
        TextView title = find(decor, ExploreBlockView.class).getTitleView();
        int picture = BitmapFactory.decodeResource(activity.getResources(), fema.moviesfad.R.drawable.aurora_borealis_768).getPixel(0, 0);
        double contrast = 0, before = -1;
        for (deadline = System.currentTimeMillis() + 60000; System.currentTimeMillis() < deadline && !(draws(hero, picture) && contrast == before); Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            before = contrast;
            contrast = titleContrast(decor, title);
        }
        assertTrue("header picture #" + Integer.toHexString(picture) + " not drawn", draws(hero, picture));
        assertTrue("'" + title.getText() + "' contrasts " + contrast + " with the header picture behind it", contrast >= 3);

        // The Lists screen from the drawer's item: its toolbar on screen and its first row under it.
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View item = find(activity.layoutManager.leftDrawerView, TextView.class, "Lists");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        for (deadline = System.currentTimeMillis() + 60000; (fault = listsFault(activity)) != null && System.currentTimeMillis() < deadline; Thread.sleep(200)) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertNull(fault);
        assertEquals(new ArrayList<String>(), new ArrayList<>(uncaught));
    }

    /**
     * What the home screen shows out of place, or null: the toolbar's navigation button and search action whole in
     * the window, and the first explore block at the container's target visual top, 16 dp from each side.
     */
    private static String layoutFault(MainActivity activity, View decor) {
        Toolbar toolbar = find(decor, Toolbar.class);
        View navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) navigation = child;
        }
        if (!onScreen(navigation)) return "navigation button not whole on screen";
        if (!onScreen(decor.findViewById(fema.moviesfad.R.id.search))) return "search action not whole on screen";
        ExploreBlockView block = find(decor, ExploreBlockView.class);
        if (block == null) return "no explore block";
        int[] at = new int[2];
        block.getLocationInWindow(at);
        int top = activity.layoutManager.getTargetVisualTopPadding().getValue();
        int sides = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        if (at[1] == top && at[0] == sides && decor.getWidth() - at[0] - block.getWidth() == sides) return null;
        return "first block at " + at[0] + "," + at[1] + ", " + block.getWidth() + " wide; target top " + top + ", sides " + sides;
    }

    /**
     * What a card with a title draws in its image view instead of its poster, or null: the stand-in serves the poster
     * of "Red Planet Run" as /images/poster-red-planet-run.png, in one colour taken from that path.
     */
    private static String posterFault(View view) {
        if (view instanceof MediaCard2 && ((MediaCard2) view).title.length() > 0) {
            String title = ((MediaCard2) view).title.getText().toString();
            int poster = 0xff000000 | (("/images/poster-" + title.toLowerCase().replace(' ', '-') + ".png").hashCode() & 0x7f7f7f);
            View image = ((MediaCard2) view).imageView;
            Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new android.graphics.Canvas(drawn));
            int shown = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
            return shown == poster ? null : title + "'s card draws #" + Integer.toHexString(shown) + ", not its poster's #" + Integer.toHexString(poster);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String fault = posterFault(((ViewGroup) view).getChildAt(i));
            if (fault != null) return fault;
        }
        return null;
    }

    /** What the Lists screen shows out of place, or null: its toolbar whole on screen, its first row starting under it. */
    private static String listsFault(MainActivity activity) {
        if (!(activity.stackItems.getValue() instanceof ListsStackItem)) return "Lists screen not open";
        ListsStackItem lists = (ListsStackItem) activity.stackItems.getValue();
        View toolbar = ((ToolbarStatusHolder) lists.secondaryView).getWrappedView().getToolbar();
        View row = lists.paddedRecyclerView == null ? null : lists.paddedRecyclerView.getFirstView();
        if (!onScreen(toolbar)) return "toolbar not whole on screen";
        if (row == null) return "no row";
        int[] toolbarAt = new int[2], rowAt = new int[2];
        toolbar.getLocationInWindow(toolbarAt);
        row.getLocationInWindow(rowAt);
        int bottom = toolbarAt[1] + toolbar.getHeight();
        return rowAt[1] >= bottom ? null : "first row at " + rowAt[1] + ", above the toolbar's bottom " + bottom;
    }

    /** Whether the view is shown whole in the window (its rectangle may round out by a pixel). */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        return view != null && view.getGlobalVisibleRect(shown) && shown.top >= 0 && shown.height() >= view.getHeight() && shown.width() >= view.getWidth();
    }

    /** Whether the view draws the colour at its centre (within the rounding of a 565 bitmap). */
    private static boolean draws(View view, int colour) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(drawn));
        int shown = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        return Math.abs(Color.red(shown) - Color.red(colour)) <= 8 && Math.abs(Color.green(shown) - Color.green(colour)) <= 8
                && Math.abs(Color.blue(shown) - Color.blue(colour)) <= 8;
    }

    /**
     * The title's contrast with what is drawn behind it: in each row of the title the pixel that differs most from its
     * text colour is the background (rows have gaps between letters); the lowest contrast of the rows.
     */
    private static double titleContrast(View decor, TextView title) {
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(drawn));
        return HeaderContrastTest.textContrast(drawn, title);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        return find(view, type, null);
    }

    /** The first view of the type (showing the text, if one is given). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
