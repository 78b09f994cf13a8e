/*
 * Base activity that hosts a StackManager of StackScreen objects inside a DrawerContainerLayout.
 * onCreate makes the window edge-to-edge, subscribes to the theme flag and the primary color, then
 * builds the content view and the StackManager. The lifecycle callbacks must run after onCreate
 * because each one dereferences stackController. Back presses, configuration changes, activity
 * results and destruction are forwarded to the stacked screens. Screens are opened from intent
 * extras written by DesignApplication; without those extras, the subclass's getStartItem supplies
 * the first screen.
 */
package app.ui.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import app.dataflow.android.ActivityLifecycleOwners;
import f.a.a.i.activity.TrackedAppCompatActivity;
import app.ui.util.ColorScheme;
import app.ui.util.ViewStyles;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.drawer.DrawerContainerLayout;

import app.util.ViewUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Set;

public abstract class DesignActivity extends TrackedAppCompatActivity {

    /**
     * A value of 0 makes applyTheme fall back to DesignApplication's theme ids, and the only
     * constructor shown sets both fields to 0.
     */
    public final int darkThemeRes;
    public final int lightThemeRes;

    /**
     * Also created lazily by ensureLayout; onBackPressed dereferences it without a null check.
     */
    public DrawerContainerLayout contentView;

    /**
     * Rebuilt by every applyTheme call, so it reflects the most recently applied theme resource.
     */
    public Context themedContext;

    /**
     * Set on resume and cleared on pause; DesignApplication.launchItem uses it to pick the
     * activity that navigates in place.
     */
    public boolean resumed = false;

    public StackManager stackController;

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press first when attachFirstDrawerChild returns true,
        // and nothing else runs.
        if (contentView.attachFirstDrawerChild()) {
            return;
        }

        StackManager manager = DesignActivity.this.stackController;
        // Stays true when the top screen handles the press, and also when a pop is skipped because
        // a stack is animating, so the press is swallowed in both cases.
        boolean handled = true;
        // The top item gets the back press first
        if (manager.screens.isEmpty() || !manager.screens.get(manager.screens.size() - 1).onBackPressed()) {
            // With two or more screens the top one is popped; a single screen or an empty stack
            // falls through to the default finish behavior.
            if (manager.screens.size() >= 2) {
                // No pop happens while any of the three stacks is animating.
                if (!manager.contentStack.isAnimating() && !manager.primaryStack.isAnimating()
                        && !manager.secondaryStack.isAnimating()) {
                    manager.popScreens(1);
                }
            } else {
                handled = false;
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StackManager manager = stackController;
        // Visits screens from the bottom of the stack to the top.
        for (int i = 0; i < manager.screens.size(); i++) {
            manager.screens.get(i).onConfigChanged(newConfig);
        }
    }

    /**
     * Both theme overrides are fixed at 0 here, and the fields are final.
     */
    public DesignActivity() {
        this.darkThemeRes = 0;
        this.lightThemeRes = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 21 and above the content is laid out behind transparent status and navigation
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);

            // The navigation bar divider color can only be set from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getWindow().setNavigationBarDividerColor(Color.TRANSPARENT);
            }
        }

        // These observers are registered before super.onCreate, so any value delivered right away
        // runs setTheme before the activity builds its views. The window background follows the
        // primary color of ColorScheme.DEFAULT.
        ActivityLifecycleOwners.getAsLifecycleOwner(this).observeWithoutKey(ViewStyles.darkThemeEnabled, true, dark -> { applyTheme(dark); return kotlin.Unit.INSTANCE; });
        ActivityLifecycleOwners.getAsLifecycleOwner(this).observeWithoutKey(ColorScheme.DEFAULT.primary(), true, color -> { applyBackgroundColor(color); return kotlin.Unit.INSTANCE; });

        super.onCreate(savedInstanceState);
        contentView = new DrawerContainerLayout(this);
        setContentView(contentView);
        // Must be created before onStart, onResume and onPostCreate, which all use it.
        stackController = new StackManager(this);
    }

    /** Creates the content view if onCreate has not yet (StackManager reads it). */
    public void ensureLayout() {
        if (contentView == null) {
            contentView = new DrawerContainerLayout(this);
            setContentView(contentView);
        }
    }

    public void applyBackgroundColor(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StackManager manager = stackController;
        // Every screen is destroyed, in stack order, after the superclass has run its own
        // onDestroy.
        for (int i = 0; i < manager.screens.size(); i++) {
            manager.screens.get(i).destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        synchronized (DesignApplication.getInstance()) {
            // Synchronizes with the application's bookkeeping of the resumed activity
        }
        resumed = false;
        // Stack states used here are 0 after onStop, 1 after onStart or onPause, and 2 after
        // onResume; each change is pushed to the screens by updateStackStates.
        stackController.stackState = 1;
        stackController.updateStackStates();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A screen named in the launch intent takes priority; only when none is present is
        // getStartItem consulted.
        if (!handleStackItemIntent(getIntent())) {

            StackItem startItem = getStartItem();
            // A subclass that returns null closes the activity instead of showing an empty stack.
            if (startItem == null) {
                finish();
                return;
            }

            // The start screen opens with flags 0, no epicenter views and no request code.
            stackController.navigateTo(startItem.stackItemClass, startItem.arguments, 0, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        DesignApplication application = DesignApplication.getInstance();
        synchronized (application) {
            // The application keeps only a weak reference, so it does not keep a destroyed
            // activity alive.
            application.resumedActivity = new WeakReference<>(this);
        }
        // State 2 is the fully resumed state passed to the screens.
        stackController.stackState = 2;
        stackController.updateStackStates();
    }

    @Override
    public void onStart() {
        super.onStart();
        // State 1 is also the state that onPause returns to.
        stackController.stackState = 1;
        stackController.updateStackStates();
    }

    @Override
    public void onStop() {
        super.onStop();
        // State 0 marks the activity as stopped.
        stackController.stackState = 0;
        stackController.updateStackStates();
    }

    /**
     * Empty hook for subclasses; the default does nothing.
     */
    public void onItemChanged(StackScreen current) {
    }

    /**
     * Returning null makes onPostCreate finish the activity.
     */
    public abstract StackItem getStartItem();

    public final boolean handleStackItemIntent(Intent intent) {
        // Returns false without touching the stack when the extra is missing, as in a plain
        // launcher intent.
        Serializable stackItem = intent.getSerializableExtra(DesignApplication.EXTRA_STACK_ITEM);
        if (stackItem == null)
            return false;

        @SuppressWarnings("unchecked")
        Set<Integer> epicenterViews = ((Set<Integer>) intent.getSerializableExtra(DesignApplication.EXTRA_EPICENTER_VIEWS));
        // The flags extra defaults to 0 and is passed to navigateTo as-is; it is not turned into
        // intent flags.
        int flags = intent.getIntExtra(DesignApplication.EXTRA_FLAGS, 0);
        Bundle extras = intent.getBundleExtra(DesignApplication.EXTRA_STACK_ITEM_ARGUMENTS);
        // The request code defaults to -1, which means no result is expected; any value of 0 or
        // more is passed on.
        int requestCode = intent.getIntExtra(DesignApplication.EXTRA_REQUEST_CODE, -1);

        Class<?> clazz = null;

        // The extra may be a Class object or a fully qualified class name. Any other type throws
        // IllegalArgumentException.
        if (stackItem instanceof Class<?>){
            clazz = (Class<?>) stackItem;
            stackItem = clazz;

        }else if (stackItem instanceof String){
            // An unknown class name is reported as IllegalArgumentException rather than
            // ClassNotFoundException.
            try {
                clazz = Class.forName((String) stackItem);
                stackItem = clazz;
            } catch (ClassNotFoundException ex){
                throw new IllegalArgumentException("Invalid stack item " + stackItem);
            }
        }else{
            throw new IllegalArgumentException("Invalid parameter EXTRA_STACK_ITEM with type " + stackItem.getClass().getName());
        }

        // asSubclass throws ClassCastException when the named class is not a StackScreen.
        if (requestCode >= 0) {
            stackController.navigateTo(clazz.asSubclass(StackScreen.class), extras, flags, epicenterViews, requestCode);
        } else {
            stackController.navigateTo(clazz.asSubclass(StackScreen.class), extras, flags, epicenterViews, null);
        }

        return true;
    }

    public void applyTheme(boolean dark) {
        int themeRes;

        // The theme is chosen from the current value of ViewStyles.darkThemeEnabled, not from the
        // dark parameter. Example: with the flag true and darkThemeRes 0, the application's
        // darkThemeId is used.
        if (ViewStyles.darkThemeEnabled.getValue()) {
            themeRes = darkThemeRes != 0 ? darkThemeRes : DesignApplication.getInstance().darkThemeId;
        } else {
            themeRes = lightThemeRes != 0 ? lightThemeRes : DesignApplication.getInstance().lightThemeId;
        }

        // setTheme and the wrapper are given the same resource, so themedContext and the activity
        // stay consistent.
        themedContext = new ContextThemeWrapper(this, themeRes);
        setTheme(themeRes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // StackManager gets the result first; only a result it reports as unhandled reaches the
        // superclass.
        boolean fillIntent = !stackController.dispatchActivityResult(requestCode, resultCode, data);
        if (fillIntent) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Whether the intent named a screen is ignored here; an intent with no stack item leaves
        // the stack unchanged.
        handleStackItemIntent(intent);
    }

    /**
     * Names the first screen class and its optional arguments for getStartItem to return.
     */
    public static class StackItem {

        public final Class<? extends StackScreen> stackItemClass;
        /**
         * Null when the one-argument constructor is used.
         */
        public final Bundle arguments;

        public StackItem(Class<? extends StackScreen> stackItemClass) {
            this.stackItemClass = stackItemClass;
            this.arguments = null;
        }

        public StackItem(Class<? extends StackScreen> stackItemClass, Bundle arguments) {
            this.stackItemClass = stackItemClass;
            this.arguments = arguments;
        }
    }
}
