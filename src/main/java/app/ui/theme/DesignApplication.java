/*
 * Process-wide singleton that stores the main DesignActivity class, the default theme ids and
 * paddings sized to the screen, and opens StackScreen classes. launchItem is the central path: it
 * navigates inside the first DesignActivity whose resumed flag is set, or otherwise builds an
 * intent to mainActivityClass with extras that DesignActivity.handleStackItemIntent reads back.
 * The static $default helpers null out or zero arguments according to mask bits before delegating.
 * Result callbacks are kept in StackManager.pendingResults, keyed by a fresh request code. The
 * constructor must run exactly once before getInstance is used.
 */
package app.ui.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.util.Dimens;
import f.a.a.i.activity.ActivityRegistry;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.view.pool.ViewPool;
import app.view.pool.ViewPools;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Constructing a second instance throws, and the constructor also creates the shared text and
 * image view pools.
 */
public final class DesignApplication extends ApplicationModule {

    /**
     * Read back by DesignActivity.handleStackItemIntent.
     */
    static final String EXTRA_STACK_ITEM = "com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM";
    /**
     * The keys below carry the screen arguments, the navigation flags, the epicenter view ids and
     * the optional request code; DesignActivity reads each one back.
     */
    static final String EXTRA_STACK_ITEM_ARGUMENTS = "com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM_ARGUMENTS";
    static final String EXTRA_FLAGS = "com.syvorix.android.design.DesignActivity.EXTRA_FLAGS";
    public static final String EXTRA_EPICENTER_VIEWS = "com.syvorix.android.design.DesignActivity.EXTRA_EPICENTER_VIEWS_ID";
    static final String EXTRA_REQUEST_CODE = "com.syvorix.android.design.DesignActivity.EXTRA_REQUEST_CODE";

    /**
     * Can be assigned only once, through setCallback.
     */
    public ActivityCallback callback;
    /**
     * Written by DesignActivity.onResume while holding this object's monitor.
     */
    public WeakReference<DesignActivity> resumedActivity;

    /**
     * Every intent built by buildIntent targets this class.
     */
    public final Class<? extends DesignActivity> mainActivityClass;
    public final int darkThemeId;
    public final int lightThemeId;

    /**
     * Example: with a smallest width of 600dp or more, small padding is 8dp and medium padding is
     * 16dp; below that they are 4dp and 8dp. Large padding is 96dp in both cases.
     */
    public final int smallPadding;
    public final int mediumPadding;
    public final int largePadding;
    /** The spacing between the cards of a grid: smallPadding. */
    public final int gridSpacing;

    /**
     * Paddings are converted to pixels with the base application's display metrics.
     */
    public DesignApplication(BaseApplication base, Class<? extends DesignActivity> mainActivityClass, int darkThemeId, int lightThemeId) {
        super(base);
        this.mainActivityClass = mainActivityClass;
        this.darkThemeId = darkThemeId;
        this.lightThemeId = lightThemeId;

        smallPadding = ViewUtils.dpToPx(base, Dimens.getSmallestWidthDp() >= 600 ? 8 : 4);
        mediumPadding = ViewUtils.dpToPx(base, Dimens.getSmallestWidthDp() >= 600 ? 16 : 8);
        largePadding = ViewUtils.dpToPx(base, 96);
        gridSpacing = smallPadding;

        // The singleton check runs after the fields are set, but before instance is published and
        // before the pools are replaced.
        if (instance != null) {
            throw new IllegalStateException("Application interfaces must be single-instance!");
        }
        instance = this;

        /* Inicializar los viewPools */
        ViewPools.textViews = new ViewPool<>(20, AnimableTextViewFactory.INSTANCE);
        // The image-view pool builds ClipImageView objects through ViewCreator, and the text-view
        // pool uses AnimableTextViewFactory.
        ViewPools.imageViews = new ViewPool<>(20, ViewCreator.INSTANCE);
    }

    public static DesignApplication instance;

    /**
     * Throws MissingApplicationException instead of returning null when no instance has been
     * constructed yet.
     */
    public static final DesignApplication getInstance(){
        if(instance == null){
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        return instance;
    }
    /**
     * Mask bit 2 clears the bundle, bit 4 resets flags to 0 and bit 8 drops the epicenter set. The
     * intent carries no request code.
     */
    public static Intent createIntent$default(DesignApplication applicationModule, Class cls, Bundle bundle, int flags, Set set, int mask) {
        if ((mask & 2) != 0) {
            bundle = null;
        }
        if ((mask & 4) != 0) {
            flags = 0;
        }
        if ((mask & 8) != 0) {
            set = null;
        }
        return applicationModule.buildIntent(cls, bundle, flags, set, null);
    }
    /**
     * Mask bits 4, 8 and 16 clear the bundle, the flags and the set. The request code is always
     * included.
     */
    public static Intent createIntentForResult$default(DesignApplication applicationModule, Class cls, int requestCode, Bundle bundle, int flags, Set set, int mask) {
        if ((mask & 4) != 0) {
            bundle = null;
        }
        if ((mask & 8) != 0) {
            flags = 0;
        }
        if ((mask & 16) != 0) {
            set = null;
        }
        return applicationModule.buildIntent(cls, bundle, flags, set, Integer.valueOf(requestCode));
    }

    /** createIntentForResult$default, under the name other callers use. */
    public static Intent createIntentForResult(DesignApplication applicationModule, Class cls, int requestCode, Bundle bundle, int flags, Set set, int mask) {
        return createIntentForResult$default(applicationModule, cls, requestCode, bundle, flags, set, mask);
    }

    /**
     * Mask bits 8, 16 and 32 clear the bundle, the flags and the set. The request code is always
     * passed, so launchItem either navigates with a result code or calls startActivityForResult.
     */
    public static void startActivity$default(DesignApplication applicationModule, Activity activity, Class cls, int requestCode, Bundle bundle, int flags, Set set, int mask) {
        if ((mask & 8) != 0) {
            bundle = null;
        }
        if ((mask & 16) != 0) {
            flags = 0;
        }
        if ((mask & 32) != 0) {
            set = null;
        }
        applicationModule.launchItem(activity, cls, bundle, flags, set, Integer.valueOf(requestCode));
    }

    /**
     * Mask bits 4, 8 and 16 clear the bundle, the flags and the set. The caller's function is
     * stored under a newly allocated request code, and the stack later delivers the result to it.
     */
    public static void startActivityWithCallback$default(DesignApplication applicationModule, Activity activity, Class cls, Bundle bundle, int flags, Set set, Function2 function2, int mask) {
        if ((mask & 4) != 0) {
            bundle = null;
        }
        if ((mask & 8) != 0) {
            flags = 0;
        }
        if ((mask & 16) != 0) {
            set = null;
        }
        int nextRequestCode = ActivityRegistry.nextRequestCode();
        CallbackWrapper callbackWrapper = new CallbackWrapper(function2);
        // A request code that already has a pending callback throws IllegalStateException.
        if (StackManager.pendingResults.put(nextRequestCode, callbackWrapper) != null) {
            throw new IllegalStateException();
        }
        applicationModule.launchItem(activity, cls, bundle, flags, set, Integer.valueOf(nextRequestCode));
    }



    /**
     * The target is always the singleton's mainActivityClass; the module's app context is the
     * context passed to the Intent.
     */
    public final Intent buildIntent(Class<? extends StackScreen> cls, Bundle bundle, int flags, Set<Integer> set, Integer requestCode) {
        Context context = this.app;
        Intent intent = new Intent(context, DesignApplication.getInstance().mainActivityClass);
        putExtras(intent, cls, bundle, flags, set, requestCode);
        return intent;
    }

    /**
     * Collects every DesignActivity known to ActivityRegistry, whether resumed or not. The
     * LinkedHashSet keeps registry order and drops duplicates.
     */
    public final Set<DesignActivity> getResumedActivities(){
        Set<DesignActivity> resumed = new LinkedHashSet<>();
        for (Object activity : ActivityRegistry.getActivities()) {
            if (activity instanceof DesignActivity) {
                resumed.add((DesignActivity) activity);
            }
        }
        return resumed;
    }

    /**
     * When requestCode is non-null and no DesignActivity is resumed, context must be an Activity,
     * because it is cast to call startActivityForResult.
     */
    public final void launchItem(Context context, Class<? extends StackScreen> cls, Bundle bundle, int flags, Set<Integer> set, Integer requestCode) {
        DesignActivity designActivity = null;
        // The first activity in registry order whose resumed flag is true is chosen.
        Iterator<DesignActivity> it = getResumedActivities().iterator();
        while (it.hasNext()) {
            DesignActivity next = it.next();
            if (next.resumed) {
                designActivity = next;
                break;
            }
        }
        // In-process navigation skips the intent entirely, so no new-task flag is involved.
        if (designActivity != null) {
            if (requestCode == null) {
                designActivity.stackController.navigateTo(cls, bundle, flags, set, null);
            } else {
                designActivity.stackController.navigateTo(cls, bundle, flags, set, requestCode.intValue());
            }
            return;
        }
        // Reached only when no DesignActivity is resumed.
        Intent buildIntent = buildIntent(cls, bundle, flags, set, requestCode);
        if (requestCode == null) {
            context.startActivity(buildIntent);
        } else {
            ((Activity) context).startActivityForResult(buildIntent, requestCode.intValue());
        }
    }

    /**
     * Starts a screen that expects no result.
     */
    public final void startItem(Context context, Class<? extends StackScreen> cls, Bundle bundle, int flags, Set<Integer> set) {
        launchItem(context, cls, bundle, flags, set, null);
    }

    /** startItem, under the name other callers use. */
    public final void startUid(Context context, Class<? extends StackScreen> cls, Bundle bundle, int flags, Set<Integer> set) {
        startItem(context, cls, bundle, flags, set);
    }

    /** startActivityWithCallback$default, under the name other callers use: the callback gets the result. */
    public static void launchForResult(DesignApplication applicationModule, Activity activity, Class cls, Bundle bundle, int flags, Set set, Function2 function2, int mask) {
        startActivityWithCallback$default(applicationModule, activity, cls, bundle, flags, set, function2, mask);
    }

    /**
     * The mask 24 sets bits 8 and 16, so the flags become 0 and the epicenter set becomes null,
     * while the bundle is kept.
     */
    public final void startItemSimple(Context context, Class<? extends StackScreen> cls, Bundle bundle) {
        startItemOn$default(this, context, cls, bundle, 0, null, 24);
    }

    /** The same as startItemOn$default: the name most Java callers use. */
    public static void startItemOn(DesignApplication applicationModule, Context context, Class cls, Bundle bundle, int flags, Set set, int mask) {
        startItemOn$default(applicationModule, context, cls, bundle, flags, set, mask);
    }

    /**
     * Mask bits 4, 8 and 16 clear the bundle, the flags and the set, then startItem runs without a
     * request code.
     */
    public static void startItemOn$default(DesignApplication applicationModule, Context context, Class cls, Bundle bundle, int flags, Set set, int mask) {
        if ((mask & 4) != 0) {
            bundle = null;
        }
        if ((mask & 8) != 0) {
            flags = 0;
        }
        if ((mask & 16) != 0) {
            set = null;
        }
        applicationModule.startItem(context, cls, bundle, flags, set);
    }

    /**
     * A second assignment throws IllegalStateException, even when the same callback is passed
     * again.
     */
    public final void setCallback(ActivityCallback activityCallback) {
        if (!(this.callback == null)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        this.callback = activityCallback;
    }

    /**
     * The flags argument is stored as an extra and does not become Intent flags.
     */
    public final void putExtras(Intent intent, Serializable serializable, Bundle bundle, int flags, Set<Integer> set, Integer requestCode) {
        intent.putExtra(EXTRA_STACK_ITEM, serializable);
        intent.putExtra(EXTRA_STACK_ITEM_ARGUMENTS, bundle);
        intent.putExtra(EXTRA_FLAGS, flags);
        // The set is copied into a HashSet so it can travel as a Serializable extra; null stays
        // null.
        intent.putExtra(EXTRA_EPICENTER_VIEWS, set == null ? null : new HashSet(set));


        // With a request code the intent keeps its default flags, which suits
        // startActivityForResult.
        if (requestCode != null) {
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode.intValue());
            return;
        }
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK, which
        // lets startActivity be called from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Receives the activity, its StackManager and a screen; it is installed once through
     * setCallback.
     */
    public interface ActivityCallback {
        void onStackChanged(DesignActivity designActivity, StackManager stackManager, StackScreen<?, ?, ?> stackScreen);
    }
}
