/*
 * Abstract base activity for the main screen. On creation it installs a lazily built navigation
 * drawer, subscribes to the shared error field so errors show in a snackbar with a retry action,
 * and listens for changes of the signed-in user id. Each change of the stack's top item is stored
 * in stackItems, which drives the selected state of the drawer entries and the list that the lists
 * panel selects. Intents delivered at start (onPostCreate) or later (onNewIntent) are checked for
 * a screen id extra that opens a preset screen. The error listener is added in onCreate and
 * removed in onDestroy, so these calls stay paired.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.everyfad.screen.about.AboutThisAppStackItem;
import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.MovieStatsStackItem;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.base2.BaseApplication;
import app.accounts.stack.HeroFrameController;
import app.lists.actions.AlphaClamp;
import app.lists.actions.AlphaScale;
import app.lists.actions.ListsClickListener;
import app.lists.actions.ListGroupView;
import app.lists.actions.UserClickFactory;
import app.review.ui.ReviewSettings;
import app.util.ViewUtils;
import app.common.android.core.services.UserChangedCallback;
import app.common.android.core.services.UserIdMapper;
import app.common.android.core.services.UserWatcher;
import f.a.a.a.tips.billing.TipTier;
import app.core2.EntityConfig;
import app.ui.binding.ImageBindings;
import app.ui.entity.view.DividerView;
import app.ui.entity.view.DrawerArrowButton;
import app.ui.entity.view.DrawerScrollView;
import app.ui.entity.view.IconButton;
import app.ui.entity.view.TintableIcon;
import app.entity.Attribute;
import app.entity.NullAttribute;
import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.ui.widget.LazyAttachFrameLayout;
import app.ui.stack2.StackScreen;
import app.ui.drawer.DrawerContainerLayout;
import app.movie.util.ListUserAggregationSelector;
import app.movie.util.StackItemResultSelector;
import app.ui.util.ColorUtils;
import app.ui.util.ViewStyles;
import app.util.function.Supplier;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import f.a.c.observer.ChangeListener;
import f.a.c.observer.ObserverRegistry;
import app.account.AccountManager;
import app.data.async.Error;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.operators.GreaterThanValue;
import app.dataflow.operators.ParcelUtil;

import fema.moviesfad.R;

import kotlin.jvm.internal.Ref;

import view.binding.ViewBindingsKt;

public abstract class MainScreenBase extends DesignActivity {

    /**
     * Error snackbar currently shown, or null before the first error. showError reuses it, so a
     * later error replaces the text of the existing bar instead of adding another one.
     */
    public Snackbar snackbar;
    /**
     * The activity's drawer layout (DesignActivity.contentView), set in onCreate once it exists.
     */
    public DrawerContainerLayout layoutManager;
    /**
     * Holds the top stack screen, written only by onItemChanged. The home, finder, statistics and
     * lists drawer entries map it to their selected state, and the lists panel derives its
     * selected list from it.
     */
    public final WritableField<StackScreen<?, ?, ?>> stackItems = ParcelUtil.createEmptyField();
    /**
     * Fires on any change of Attribute.Defaults.defaultSubscription. The change may arrive off the
     * main thread, so showError is posted to the UI thread before it touches any views.
     */
    public final ChangeListener<Object> stateListener = new ChangeListener<Object>() {

        @Override
        public void onChanged(Field2<? extends Object> source, Object newValue) {
            MainScreenBase.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    MainScreenBase.showError(MainScreenBase.this);
                }
            });
        }
    };

    /**
     * Shows the current error, if any, in an indefinite snackbar with a retry action.
     */
    public static final void showError(MainScreenBase prez) {
        // A snackbar appears only for a value that is an Error and not a NullAttribute; any other
        // value returns at once and leaves an existing snackbar as it is.
        Object value = Attribute.Defaults.defaultSubscription.getValue();
        if (value instanceof Error && !(value instanceof NullAttribute)) {
            String message = ((Error) value).message;

            // An Error without a message falls back to the generic error string.
            if (message == null) {
                message = prez.getString(StringResources2.utils_common_error);
            }

            final Snackbar snackbar;
            final Snackbar originalSnackbar = prez.snackbar;
            // The first error builds the bar: indefinite length and anchored to the drawer
            // layout's content container, with a red background and white message and action text.
            // This path needs layoutManager, so onCreate must already have run.
            if (originalSnackbar == null) {
                final DrawerContainerLayout layoutManager = prez.layoutManager;
                snackbar = Snackbar.make(layoutManager.getContentContainerView(), message, Snackbar.LENGTH_INDEFINITE);

                View view = snackbar.getView();
                Context context = snackbar.getContext();
                view.setBackgroundColor(ColorUtils.resolveColor(context, R.color.md_red_900));
                ((TextView) snackbar.getView().findViewById(ViewIds.snackbar_text)).setTextColor(0xFFFFFFFF);
                ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView()
                    .setTextColor(0xFFFFFFFF);

                // The callback is added after show and is bound to this activity through
                // SnackbarDismissCallback.
                snackbar.show();
                snackbar.addCallback(new SnackbarDismissCallback(prez));
            } else {
                snackbar = originalSnackbar;
            }

            // The text is set on both paths, so a reused snackbar also shows the newest message.
            TextView tv = snackbar.getView().findViewById(ViewIds.snackbar_text);
            tv.setText(message);

            // The action is set on each call. RetryClickListener reads the status field only at
            // click time, so it retries whichever error is current then.
            snackbar.setAction(StringResources2.utils_common_retry, RetryClickListener.INSTANCE);
            prez.snackbar = snackbar;
        }
    }

    /**
     * Opens the screen requested through the screenshot extra, if present.
     */
    public final void handleIntent(Intent intent) {
        // Only intents that carry this extra are handled, and all others are ignored.
        // ScreenshotMode.enabled is set before the switch, so an unknown id still turns the mode
        // on and then returns without navigating.
        if (intent.hasExtra("com.syvorix.screenshot_grabber.screen_id")) {
            String screenId = intent.getStringExtra("com.syvorix.screenshot_grabber.screen_id");
            // The cast needs the concrete activity to be a MainActivity; any other subclass fails
            // here with ClassCastException.
            MainActivity activity = (MainActivity) this;
            // This is the default target class. Cases that end with break reach the shared
            // showScreen call after the switch with this class and their bundle.
            Class stackItemClass = MovieStackItem.class;
            ScreenshotMode.enabled = true;
            Bundle bundle;
            DesignApplication navigator;
            Class screenClass;
            Bundle screenArguments;
            // A switch on a String calls hashCode, so a null extra value throws
            // NullPointerException here.
            switch (screenId) {
                case "movie_finder":
                    bundle = new Bundle();
                    bundle.putBoolean("EXTRA_POPULATE_FILTER", true);
                    stackItemClass = MovieFinderStackItem.class;
                    break;
                case "search":
                    {
                        // Search first starts the home item and then shows the search screen on
                        // top of it with a fixed query. It returns early, so the shared showScreen
                        // call is not reached.
                        DesignApplication searchNavigator = DesignApplication.instance;
                        if (searchNavigator == null) {
                            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
                        }
                        DesignApplication.startItemOn(searchNavigator, activity, MoviesFadHomeStackItem.class, new Bundle(), 0, null, 24);
                        screenClass = MoviesFadSearchStackItem.class;
                        screenArguments = new Bundle();
                        screenArguments.putString("com.syvorix.android.everyfad.screen.searchScreen.SearchStackItem.EXTRA_QUERY",
                                "Spiderman");
                        activity.showScreen(false, "f206c341-b121-11e8-99e3-Sdd4KE1EyzsGWfbpADQJ7W6n", screenClass, screenArguments);
                        return;
                    }
                case "statistics":
                    bundle = new Bundle();
                    bundle.putBoolean("EXTRA_FORCE_FAKE_DATA", true);
                    stackItemClass = MovieStatsStackItem.class;
                    break;
                // Unlike the other cases, this passes true as the first showScreen argument, and
                // its arguments name a fixed user and list id.
                case "list":
                    activity.showScreen(true, "f206c341-b121-11e8-99e3-Sdd4KE1EyzsGWfbpADQJ7W6n", ListStackItem.class,
                            ListStackItem.Companion.createArguments(User.Companion.getInstance("f206c341-b121-11e8-99e3-Sdd4KE1EyzsGWfbpADQJ7W6n"),
                            "a2de1507-24b4-11e9-ba9d-9Gjg32uFNwP79GjhAX2PlQg1"));
                    return;
                case "main":
                    screenClass = MoviesFadHomeStackItem.class;
                    screenArguments = new Bundle();
                    activity.showScreen(false, "f206c341-b121-11e8-99e3-Sdd4KE1EyzsGWfbpADQJ7W6n", screenClass, screenArguments);
                    return;
                case "movie":
                    bundle = MovieStackItem.Companion.createArguments("967a720c-4106-11e6-8ab8-5xLiNYUebsRQftHbxsJoxCy7");
                    break;
                // Reviews sets the review sort to highest rate and starts MovieStackItem on page
                // 1. The break then also reaches the shared showScreen call with the same bundle
                // and the default MovieStackItem class.
                case "reviews":
                    {
                        ReviewSettings.reviewSortOption.setValue(ReviewSettings.SortOption.HIGHEST_RATE);
                        bundle = MovieStackItem.Companion.createArguments("967a720c-4106-11e6-8ab8-5xLiNYUebsRQftHbxsJoxCy7");
                        bundle.putInt("com.syvorix.android.moviesfad.screen.MovieStackItem.EXTRA_ACTIVE_PAGE", 1);
                        navigator = DesignApplication.instance;
                        if (navigator == null) {
                            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
                        }
                        DesignApplication.startItemOn(navigator, activity, MovieStackItem.class, bundle, 0, null, 24);
                        break;
                    }
                // Works like reviews but asks the movie screen to scroll to details instead of
                // opening a page.
                case "movie_2":
                    bundle = MovieStackItem.Companion.createArguments("967a720c-4106-11e6-8ab8-5xLiNYUebsRQftHbxsJoxCy7");
                    bundle.putBoolean("com.syvorix.android.moviesfad.screen.MovieStackItem.EXTRA_SCROLL_TO_DETAILS",
                            true);
                    navigator = DesignApplication.instance;
                    if (navigator == null) {
                        throw new BaseApplication.MissingApplicationException(DesignApplication.class);
                    }
                    DesignApplication.startItemOn(navigator, activity, MovieStackItem.class, bundle, 0, null, 24);
                    break;
                default:
                    return;
            }
            // Shared exit for the cases that break, whether they set their own class or kept
            // MovieStackItem.
            activity.showScreen(false, "f206c341-b121-11e8-99e3-Sdd4KE1EyzsGWfbpADQJ7W6n", stackItemClass, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EntityConfig.initialize();
        super.onCreate(savedInstanceState);
        // contentView is only available after DesignActivity.onCreate, so this assignment has to
        // follow super.onCreate.
        this.layoutManager = this.contentView;
        DrawerContainerLayout layoutManager = this.layoutManager;
        // The drawer content is built lazily by this supplier
        LazyAttachFrameLayout drawer = new LazyAttachFrameLayout(this.layoutManager, new Supplier() {
            @Override
            public Object get() {
                MainScreenBase screen = MainScreenBase.this;
                DrawerContainerLayout layoutManager = screen.layoutManager;
                DrawerScrollView cloudDrawerView = new HeroFrameController(layoutManager);
                DrawerContainerView premiumItem = new DrawerContainerView(screen, screen);
                // DrawerContainerView picks its background from the dark theme flag while drawing,
                // so each change of that flag triggers invalidate to repaint it.
                ViewUtils.observe(premiumItem, ViewStyles.darkThemeEnabled, InvalidateLayoutAction.INSTANCE);
                premiumItem.applyDrawerLayout();
                ImageView premiumIcon = premiumItem.getIcon();
                Resources resources = screen.getResources();
                int noAds = DrawableIds.no_ads;
                DrawableSource noAdsSource = new DrawableSource(resources, noAds);
                ImageBindings.setImage(premiumIcon, new SourceImage(noAdsSource), null, 2);
                premiumItem.getContent().setText(StringResources2.premium_become_premium);
                premiumItem.getSubtitle().getValue().setText(StringResources2.premium_reason_removes_ads);
                premiumItem.setOnClickListener(new unnamed.DrawerActionListener(0, screen));
                cloudDrawerView.container.addView(premiumItem);
                cloudDrawerView.footerCount++;
                DividerView divider = new DividerView(screen);
                app.ui.explore.BaseApplication premiumServices = app.ui.explore.BaseApplication.instance;
                if (premiumServices == null) {
                    throw new BaseApplication.MissingApplicationException(app.ui.explore.BaseApplication.class);
                }
                // The premium entry and its divider follow loggedInState. Both lookups throw
                // MissingApplicationException when no explore BaseApplication instance is
                // registered.
                ViewBindingsKt.setVisible(premiumItem, premiumServices.loggedInState);
                app.ui.explore.BaseApplication dividerServices = app.ui.explore.BaseApplication.instance;
                if (dividerServices == null) {
                    throw new BaseApplication.MissingApplicationException(app.ui.explore.BaseApplication.class);
                }
                ViewBindingsKt.setVisible(divider, dividerServices.loggedInState);
                cloudDrawerView.container.addView(divider);
                cloudDrawerView.footerCount++;
                TintableIcon settingsItem = new TintableIcon(screen);
                settingsItem.applyDrawerLayout();
                settingsItem.getContent().setText(StringResources2.utils_common_settings);
                ImageView settingsIcon = settingsItem.getIcon();
                Resources settingsResources = screen.getResources();
                int settingsDrawable = DrawableIds.ic_settings_black_24dp;
                DrawableSource settingsSource = new DrawableSource(settingsResources, settingsDrawable);
                ImageBindings.setImage(settingsIcon, new SourceImage(settingsSource), null, 2);
                settingsItem.setOnClickListener(new unnamed.DrawerActionListener(1, screen));
                cloudDrawerView.container.addView(settingsItem);
                cloudDrawerView.footerCount++;
                TintableIcon aboutItem = new TintableIcon(screen);
                aboutItem.applyDrawerLayout();
                ImageView aboutIcon = aboutItem.getIcon();
                Resources aboutResources = screen.getResources();
                int aboutDrawable = DrawableIds.ic_about_black_24dp;
                DrawableSource aboutSource = new DrawableSource(aboutResources, aboutDrawable);
                ImageBindings.setImage(aboutIcon, new SourceImage(aboutSource), null, 2);
                aboutItem.getContent().setText(AboutThisAppStackItem.getTitle());
                aboutItem.setOnClickListener(new unnamed.DrawerActionListener(2, screen));
                cloudDrawerView.container.addView(aboutItem);
                cloudDrawerView.footerCount++;
                MainActivity activity = (MainActivity) screen;
                TintableIcon homeItem = new TintableIcon(activity);
                homeItem.applyDrawerLayout();
                homeItem.getContent().setText(R.string.everyfad_drawer_home);
                homeItem.getIcon().setImageResource(R.drawable.ic_home_black_24dp);
                // The entry is selected while the top stack screen matches the HOME matcher;
                // finder, statistics and lists use their own matchers the same way.
                homeItem.getSelected().bindTo(activity.stackItems.map(unnamed.StackTopMatcher.HOME));
                homeItem.setOnClickListener(new unnamed.DrawerNavigationListener(0, homeItem, activity, cloudDrawerView));
                LinearLayout homeContainer = cloudDrawerView.container;
                // Inserting at this index keeps home above the footer; finder and statistics are
                // inserted the same way afterwards, so they follow in order below home.
                homeContainer.addView(homeItem, homeContainer.getChildCount() - cloudDrawerView.footerCount);
                TintableIcon finderItem = new TintableIcon(activity);
                finderItem.applyDrawerLayout();
                finderItem.getContent().setText(R.string.moviesfad_movie_finder);
                finderItem.getIcon().setImageResource(R.drawable.movie_finder_black_24dp);
                finderItem.getSelected().bindTo(activity.stackItems.map(unnamed.StackTopMatcher.MOVIE_FINDER));
                finderItem.setOnClickListener(new unnamed.DrawerNavigationListener(1, finderItem, activity, cloudDrawerView));
                LinearLayout finderContainer = cloudDrawerView.container;
                finderContainer.addView(finderItem, finderContainer.getChildCount() - cloudDrawerView.footerCount);
                TintableIcon statsItem = new TintableIcon(activity);
                statsItem.applyDrawerLayout();
                statsItem.getContent().setText(R.string.moviesfad_drawer_stats);
                statsItem.getIcon().setImageResource(R.drawable.ic_statistics_black_24dp);
                statsItem.getSelected().bindTo(activity.stackItems.map(unnamed.StackTopMatcher.STATISTICS));
                statsItem.setOnClickListener(new unnamed.DrawerNavigationListener(2, statsItem, activity, cloudDrawerView));
                LinearLayout statsContainer = cloudDrawerView.container;
                statsContainer.addView(statsItem, statsContainer.getChildCount() - cloudDrawerView.footerCount);
                Observable<User> activityUser = activity.user;
                DrawerContainerLayout activityLayoutManager = activity.layoutManager;
                ListGroupView listsDrawerView = new ListGroupView(activityUser, activityLayoutManager);
                WritableField selectedList = listsDrawerView.getSelectedList();
                Observable topItems = FlowKt.async(activity.stackItems);
                LoadState flowStrategy = FlowStrategies.DEFAULT;
                StackItemResultSelector transform = new StackItemResultSelector();
                // The selected list follows the stack asynchronously. stackItems passes through
                // StackItemResultSelector under the default flow strategy and is then mapped by
                // ListUserAggregationSelector.
                selectedList.bindTo(FlowKt.derive(topItems, flowStrategy, transform).mapTo(ListUserAggregationSelector.INSTANCE).toFlow());
                Observable user = activity.user;
                Context context = listsDrawerView.getContext();
                TintableIcon listsItem = new TintableIcon(context);
                listsItem.applyDrawerLayout();
                listsItem.getContent().setText(StringResources2.everyfad_lists);
                ImageView listsIcon = listsItem.getIcon();
                Resources listsResources = listsDrawerView.getResources();
                int listsDrawable = DrawableIds.ic_list_black_24dp;
                DrawableSource listsSource = new DrawableSource(listsResources, listsDrawable);
                ImageBindings.setImage(listsIcon, new SourceImage(listsSource), null, 2);
                listsItem.setOnClickListener(new ListsClickListener(listsDrawerView, context));
                ImageButton addButton = new IconButton(listsItem);
                addButton.setImageResource(DrawableIds.ic_add_black_24dp);
                // The click listener of the add button is rebuilt from the current user through
                // UserClickFactory whenever the user observable changes.
                ViewBindingsKt.setOnClickListener(addButton, user.mapTo(new UserClickFactory(context)).toFlow());
                ViewBindingsKt.setColorFilterColor(addButton, listsItem.getContentColor().map(AlphaClamp.INSTANCE));
                // The alpha combines the panel's open percent with the entry's content color, so
                // the add button fades in and out with the panel.
                ViewBindingsKt.setAlpha(addButton, ParcelUtil.combineTwoFields(listsDrawerView.getOpenPercent(), listsItem.getContentColor(), AlphaScale.INSTANCE), false);
                Field2 openPercent = listsDrawerView.getOpenPercent();
                Float zero = 0.0F;
                // The add button is visible only while the open percent is strictly above 0, so a
                // fully closed panel hides it.
                ViewBindingsKt.setVisible(addButton, openPercent.map(new GreaterThanValue((Comparable) zero)));
                listsItem.addAction(addButton, true);
                listsItem.addAction(new DrawerArrowButton(listsDrawerView, listsItem), true);
                listsItem.getSelected().bindTo(activity.stackItems.map(unnamed.StackTopMatcher.LISTS));
                LinearLayout listsContainer = cloudDrawerView.container;
                // The lists entry and then its panel go in just above the footer, so the panel
                // sits directly under its entry.
                listsContainer.addView(listsItem, listsContainer.getChildCount() - cloudDrawerView.footerCount);
                LinearLayout listsDrawerContainer = cloudDrawerView.container;
                listsDrawerContainer.addView(listsDrawerView, listsDrawerContainer.getChildCount() - cloudDrawerView.footerCount);
                return cloudDrawerView;
            }
        });
        // Widths of 240 and 296 dp are converted to pixels for the current screen density.
        int drawerWidth = ViewUtils.dpToPx(this, 240);
        int drawerMaxWidth = ViewUtils.dpToPx(this, 296);
        // The drawer is attached and its fields set first; requestLayout then lays it out again
        // with the new widths.
        layoutManager.attachDrawer(drawer);
        layoutManager.drawerEnabled.setValue(Boolean.TRUE);
        layoutManager.leftDrawerView = drawer;
        layoutManager.drawerWidth = drawerWidth;
        layoutManager.drawerMaxWidth = drawerMaxWidth;
        layoutManager.drawerConfigured = true;
        layoutManager.requestLayout();

        // Pairs with the removal in onDestroy; without it the listener would keep a reference to
        // this activity after it is destroyed.
        Attribute.Defaults.defaultSubscription.listenerSet().addListener(stateListener);

        // Fails fast with MissingApplicationException when no BaseApplication instance is
        // registered.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new BaseApplication.MissingApplicationException(BaseApplication.class);
        }
        Observable<String> userId = AccountManager.instance.userData.user.mapTo(UserIdMapper.INSTANCE);
        // UserChangedCallback gets the holder before listen returns, and the subscription is
        // stored in it afterwards. A callback run during listen itself therefore sees element
        // still null.
        final Ref.ObjectRef subRef = new Ref.ObjectRef<>();
        subRef.element = null;
        ObserverRegistry owner = ParcelUtil.getInstance();
        Object key = UserWatcher.KEY;
        UserChangedCallback callback = new UserChangedCallback(subRef);
        subRef.element = FlowKt.listen(owner, userId, key, true, callback);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, so a late error change no longer posts
        // showError to this activity.
        Attribute.Defaults.defaultSubscription.listenerSet().remove(stateListener);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An activity that is already running gets later screen id intents here.
        handleIntent(intent);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first intent is handled after creation has finished, when the drawer and content
        // view already exist.
        handleIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        TipTier.companion.showThankYou(this);
    }

    @Override
    public void onItemChanged(StackScreen top) {
        stackItems.setValue(top);
    }
}
