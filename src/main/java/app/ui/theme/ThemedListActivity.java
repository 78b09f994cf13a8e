/*
 * Base list activity that picks a dark or light theme from ViewStyles.getDarkThemeEnabled() and
 * recreates itself whenever that value's listeners fire. onCreate registers the activity as a
 * ChangeListener and onDestroy removes it, so the two must stay paired. onChanged hands a
 * RecreateTask to runOnUiThread. The activity also wraps an existing list adapter in
 * ThemedListAdapter so that row images get tinted through colorImages, and it treats the home item
 * as up navigation.
 */
package app.ui.theme;

import androidx.core.app.NavUtils;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import f.a.a.i.activity.DelegateAppCompatActivity;


/**
 * ListView activity capable of changing its theme dynamically.
 */

public abstract class ThemedListActivity extends DelegateAppCompatActivity implements ChangeListener {

    /**
     * Theme resource applied when the dark-theme value is true at creation time.
     */
    public final int darkThemeId;

    public final int lightThemeId;

    @Override public void onCreate(Bundle savedInstanceState) {
        // The value is read once, before super.onCreate, so the theme applies to views created
        // during creation. A later change takes effect only through recreation.
        setTheme(ViewStyles.getDarkThemeEnabled().getValue() ? darkThemeId : lightThemeId);
        super.onCreate(savedInstanceState);
        // Once added here, every later change of the dark-theme value triggers onChanged. The
        // matching remove in onDestroy stops the listener list from referring to a destroyed
        // activity.
        ViewStyles.getDarkThemeEnabled().getListeners().add(this);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // Only the adapter present at this point is wrapped. When it is null, the list is left
        // untouched.
        ListAdapter adapter = getListAdapter();
        if (adapter != null) setListAdapter(new ThemedListAdapter(adapter));
    }

    @Override public void onDestroy() {
        ViewStyles.getDarkThemeEnabled().getListeners().remove(this);
        super.onDestroy();
    }

    public ThemedListActivity(int darkThemeId, int lightThemeId) {
        this.darkThemeId = darkThemeId;
        this.lightThemeId = lightThemeId;
    }

    /**
     * Walks the view tree depth first. Every ImageView is tinted through
     * applyImageTintWithDefaults with null and 2, ViewGroups are descended child by child, and any
     * other view is ignored.
     */
    public static void colorImages(View view) {
        if (view instanceof ImageView) {
            ViewStyles.applyImageTintWithDefaults((ImageView) view, null, 2);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++)
                colorImages(viewGroup.getChildAt(i));
        }
    }

    /**
     * The source argument is unused. runOnUiThread runs the task at once on the UI thread,
     * otherwise it posts it there.
     */
    public void recreateOnUiThread(Field2 source) {
        runOnUiThread(new RecreateTask(this));
    }

    @Override public void onChanged(Field2 source, Object value) {
        recreateOnUiThread(source);
    }

    /**
     * Width threshold of 600 dp, inclusive: 599 gives false and 600 gives true.
     */
    @Override public boolean onIsMultiPane() {
        return Dimens.getScreenWidthDp() >= 600;
    }

    /**
     * super runs first so that another handler can consume the item. For android.R.id.home, up
     * navigation happens only when super returned false, and the item is reported as handled
     * either way. Any other id returns super's result unchanged.
     */
    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId = item.getItemId();
        boolean back = super.onMenuItemSelected(featureId, item);
        if (itemId == android.R.id.home) {
            if (!back) {
                NavUtils.navigateUpFromSameTask(this);
            }
            back = true;
        }
        return back;
    }
}
