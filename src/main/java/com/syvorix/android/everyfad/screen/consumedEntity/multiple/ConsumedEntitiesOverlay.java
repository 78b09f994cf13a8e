/*
 * An overlay stack item that shows the consumed entries for one entity: a toolbar titled and
 * coloured from that entity, with add and delete-all menu items, then an empty-state card and a
 * list. entitySubject holds the entity tagged with its user, and onInitialize restores it from a
 * saved bundle. attachOverlayView builds the whole view tree and binds it to entitySubject and to
 * the lazily built consumedItems stream, whose values ItemsToModelMapper turns into list rows.
 * ProgressItemAppender shows one progress row until those rows load. The static helpers run the
 * add action, ask before deleting, and hand a deletion to TaskRunner.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.layoutManager.stackItems.OverlayStackItem;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMoviesOverlay;
import com.google.android.material.snackbar.Snackbar;

import app.core2.TaggedData;
import app.core.DrawableIds;
import app.core.StringResources;
import app.core.ViewIds;
import app.consumption.creator.ConsumptionAction;
import app.ui.consumption2.ConsumptionView;
import app.ui.datetime2.ConsumedUserMapper;
import app.ui.datetime2.OverlayClickListener;
import app.ui.datetime2.ConfirmDeleteListener;
import app.ui.datetime2.NoOpActionHandler;
import app.ui.datetime2.SaveConsumedEntitiesRunnable;
import app.ui.datetime2.VisionTitleFormatter;
import app.ui.theme.DesignActivity;
import app.ui.util.ColorScheme;
import app.ui.util.Either;
import app.account.AccountManager;
import app.base2.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.dataflow.WritableField;
import app.entity.accessor.ColorProvider;
import app.ui.drawer.DrawerContainerLayout;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import fema.moviesfad.R;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import shared.android.fields.android.ViewAttributes;
import app.ui.stack2.StackManager;
import app.ui.drawer.ContentContainerLayout;
import app.ui.widget.AppToolbar;
import app.ui.widget.ClickActionListener;
import app.ui.widget.ModalScrollView;
import app.ui.widget.TintColorSetter;
import app.ui.util.Dimens;
import app.ui.util.TaskRunner;
import app.ui.list.ItemsMapper;
import app.ui.list.ProgressBarType;
import app.ui.widget2.StatusView;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import view.binding.ViewBindings;
import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.data.async.Retryable;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;

import kotlin.LazyKt;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;


import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public abstract class ConsumedEntitiesOverlay<E, G, CE extends ConsumedEntity> extends OverlayStackItem {

    /**
     * Row type for one consumed entity: ViewFactory creates a ConsumptionView and ItemBinder
     * pushes the user-tagged entity into it. It is static because it holds no state of a
     * particular overlay.
     */
    public static final ViewType<TaggedData<? extends ConsumedEntity>, ConsumptionView> ENTITY_VIEW_FACTORY = new ViewType<>(
            ViewFactory.INSTANCE,
            ItemBinder.INSTANCE
    );

    /**
     * Row type for a text header: TextViewFactory builds a padded, styled TextView and TextBinder
     * puts the string into it.
     */
    public static final ViewType<String, TextView> TEXT_VIEW_FACTORY = new ViewType<>(
            TextViewFactory.INSTANCE,
            TextBinder.INSTANCE
    );

    /**
     * The displayed entity tagged with its user. It starts as FlowKt.emptyState(), and
     * onInitialize gives it a source when a saved bundle is present. The toolbar title and colour
     * are derived from it.
     */
    public final MutableObservable<TaggedData<E>> entitySubject = FlowKt.emptyState();
    /**
     * Built by ConsumedItemsProvider on the first getValue and then cached, so every attach of the
     * overlay view reads the same consumed items stream.
     */
    public final Lazy consumedItems;
    public final Drawable divider;
    /**
     * An instance field rather than static, unlike the other row types, because its factory reads
     * this overlay's divider drawable.
     */
    public final ViewType DIVIDER_VIEW_FACTORY;

    public ConsumedEntitiesOverlay(StackManager layoutStackManager) {
        super(layoutStackManager, Dimens.dp(480));
        consumedItems = LazyKt.lazy(new ConsumedItemsProvider());

        // The divider is the theme's list divider drawable
        TypedArray array = stack.getContext().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = array.getDrawable(0);
        // A theme without a list divider makes construction fail here, rather than later when a
        // divider row is created.
        Objects.requireNonNull(drawable);
        // The TypedArray is recycled right after its single read, as the platform requires; the
        // drawable has already been taken out of it.
        array.recycle();
        divider = drawable;

        // Each divider row is a plain View painted with the divider, full width (-1 is
        // MATCH_PARENT) and as tall as the drawable's intrinsic height. No binder is passed, since
        // a divider row carries no data.
        DIVIDER_VIEW_FACTORY = new ViewType<>(context -> {
            View view = new View((Context) context);
            view.setBackground(ConsumedEntitiesOverlay.this.divider);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, ConsumedEntitiesOverlay.this.divider.getIntrinsicHeight()));
            return view;
        }, null, 2);
    }

    /**
     * Shows a short snackbar on the drawer's content container, joining the "deleting" and "may
     * take some seconds" strings read from the application context. It then passes the set and the
     * user to a SaveConsumedEntitiesRunnable through TaskRunner.run. The snackbar is shown before
     * the task is handed off.
     */
    public static final void deleteConsumptions(ConsumedEntitiesOverlay overlay, User user, Set set) {
        DrawerContainerLayout layoutManager = overlay.stack.layoutManager;
        ContentContainerLayout contentContainerView = layoutManager.getContentContainerView();
        int utils_common_deleting___ = StringResources.utils_common_deleting___;
        int utils_common_it_may_take_some_seconds = StringResources.utils_common_it_may_take_some_seconds;
        Context context = BaseApplication.getAppContext();
        Snackbar.make(contentContainerView,
                ViewUtils.concatText(context.getString(utils_common_deleting___),
                        context.getString(utils_common_it_may_take_some_seconds)), Snackbar.LENGTH_SHORT).show();
        TaskRunner.run(new SaveConsumedEntitiesRunnable(set, user));
    }

    /**
     * Runs the consumption action with the overlay's context, a null second argument, an empty
     * list, false and a no-op handler. It always returns true.
     */
    public static final boolean onAddClick(ConsumedEntitiesOverlay overlay, View view, ConsumptionAction action) {
        Context context = overlay.getContext();
        action.performAction(context, null, kotlin.collections.EmptyList.INSTANCE, false, NoOpActionHandler.INSTANCE);
        return true;
    }

    /**
     * Asks before deleting by building an alert dialog on the stack's host activity.
     */
    public static final void confirmDeleteConsumptions(ConsumedEntitiesOverlay overlay, User user, Set set) {
        DesignActivity activity = overlay.stack.host;
        AlertDialog.Builder builder = ViewStyles.alertDialogBuilder(activity, null, 2);
        int size = set.size();
        // The set size serves both as the plural selector and as the format argument. For example,
        // a set of 3 picks the plural form for 3 and fills in 3.
        String message = ViewUtils.getQuantityString(StringResources.everyfad_delete_x_viewings_question, size, size);
        builder.setMessage(message);
        // OK hands the overlay, user and set to a ConfirmDeleteListener. Cancel has no listener,
        // so it only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(overlay, user, set));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Only a restore from saved state sets a source. On a fresh start this method leaves
        // entitySubject untouched.
        if (savedInstanceState != null) {
            AccountManager accountComponent = AccountManager.instance;
            // The account component must be created before this overlay is restored; otherwise
            // NotInitializedException is thrown.
            if (accountComponent == null) {
                throw new NotInitializedException(AccountManager.class);
            }
            // On each user emission the saved uid is read again from the bundle. The Movie
            // instance for that uid is wrapped in a flow tagged with that user.
            entitySubject.setSource((Observable) accountComponent.userData.user.flatMap((workContext, user) -> {
                String uid = savedInstanceState.getString("ConsumedMoviesOverlay.EXTRA_ENTITY_UID");
                // The bundle must hold the uid under this key; a missing key throws here.
                Objects.requireNonNull(uid);
                return ViewUtils.tagObservable(FlowKt.of(Movie.Companion.getInstance(uid)), user);
            }));
        }
    }

    /**
     * Builds a vertical LinearLayout holding the toolbar, the status card and the list, in that
     * order, and adds it to the overlay's content frame. The order of the adder calls sets the
     * child order.
     */
    @Override
    public void attachOverlayView(ModalScrollView overlayLayoutView, boolean first) {
        // Reading the lazy here creates the consumed items stream on the first attach. The same
        // observable feeds the status card's visibility and the list rows.
        Observable consumed = (Observable) consumedItems.getValue();
        Context context = getContext();
        PrefetchViewFactory pendingLayout = ViewFactoryKt.fromContext(context).linearLayout();
        ViewFactoryProvider layoutScope = pendingLayout.scope;
        View layoutView = (View) pendingLayout.factory.invoke(layoutScope.context);
        LinearLayout layout = (LinearLayout) layoutView;
        ViewUtils.setVertical(layout, true);

        /*
         * TOOLBAR
         */
        ViewFactoryProvider toolbarScope = ViewFactoryKt.add(layout);
        // This cast, and the ConsumedMoviesOverlay casts below, require the instance to be both of
        // those types. Any other subclass fails here with ClassCastException.
        ConsumedVideosOverlay overlay = (ConsumedVideosOverlay) this;
        Context overlayContext = overlay.getContext();
        ContextThemeWrapper themedContext = new ContextThemeWrapper(overlayContext, R.style.ThemeOverlay_AppCompat_Dark_ActionBar);
        AppToolbar toolbar = new AppToolbar(themedContext, themedContext);
        // Only an overlay that is not the root of its stack gets a back arrow; the root overlay's
        // toolbar has no navigation icon.
        if (!overlay.stack.isRoot(overlay)) {
            BackClickAction onClick = new BackClickAction(overlay);
            // mutate() gives this drawable its own state, so the tint bound below through
            // TintColorSetter does not change other uses of the same resource.
            Drawable drawable = toolbar.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp).mutate();
            toolbar.setNavigationIcon(drawable);
            ViewUtils.bind(toolbar, toolbar.themeStyle.icon(), new TintColorSetter(drawable));
            toolbar.setNavigationOnClickListener(new ClickActionListener(onClick));
        }
        WritableField titleField = toolbar.titleText;
        Observable overlaySubject = overlay.entitySubject;
        LoadState titleStrategy = FlowStrategies.DEFAULT;
        Observable titleSource;
        // The title source is the entity's summary from TitleSourceMapper. If the subject or the
        // result of then is null, the source falls back to ConstantValueState.NULL.
        if (overlaySubject == null || (titleSource = overlaySubject.then(titleStrategy, new TitleSourceMapper(overlay))) == null) {
            titleSource = ConstantValueState.NULL;
        }
        // VisionTitleFormatter formats the summary into the title text, with null as the fallback
        // value.
        titleField.bind(FlowOpsKt.valueOr(titleSource.mapTo(VisionTitleFormatter.INSTANCE), null));

        // The toolbar color depends on the displayed entity
        Observable subject = entitySubject;
        LoadState colorStrategy = FlowStrategies.DEFAULT;
        Observable colorSource;
        // Null data, an entity that is not a ColorProvider, or a null color from getColor all fall
        // back to ConstantValueState.NULL. Otherwise the entity's color for the tagged user is
        // used.
        if (subject == null || (colorSource = subject.then(colorStrategy, (workContext, data) -> {
            if (data != null) {
                TaggedData taggedData = (TaggedData) data;
                User user = taggedData.user;
                Object entity = taggedData.data;
                ColorProvider colorComponent = entity instanceof ColorProvider ? (ColorProvider) entity : null;
                if (colorComponent == null) {
                    return ConstantValueState.NULL;
                }
                Observable color = colorComponent.getColor(user);
                if (color != null) {
                    return color;
                }
            }
            return ConstantValueState.NULL;
        })) == null) {
            colorSource = ConstantValueState.NULL;
        }
        Context toolbarContext = toolbar.getContext();
        // The background and the toolbar theme share one colour field. IntToBooleanConverter turns
        // that colour into a boolean, which picks between LightColorScheme and DarkColorScheme, so
        // the icons and text follow the background.
        Field2 colorField = ViewUtils.toolbarColorOf(colorSource, toolbarContext);
        ViewBindings.bindBackgroundColor(toolbar, colorField);
        toolbar.getTheme().bind(FlowKt.betweenValues(colorField.map(IntToBooleanConverter.INSTANCE), ColorScheme.LightColorScheme.INSTANCE, ColorScheme.DarkColorScheme.INSTANCE));

        MenuItem addItem = toolbar.getMenu().add(ViewUtils.getString(StringResources.everyfad_consumed_video_vision_add_action));
        ViewUtils.setToolbarIcon(addItem, toolbar, DrawableIds.ic_add_white_24dp, toolbar.getTheme());
        // The add item's visibility and click listener are not fixed here. AddItemVisibility sets
        // them on each signal of the consumption creator.
        addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        ConsumedMoviesOverlay moviesOverlay = (ConsumedMoviesOverlay) this;
        FlowOpsKt.listen(toolbar, moviesOverlay.consumptionCreator, new AddItemVisibility(addItem, toolbar, this, consumed));
        MenuItem removeItem = toolbar.getMenu().add(ViewUtils.getString(StringResources.everyfad_delete_all_viewings));
        ViewUtils.setToolbarIcon(removeItem, toolbar, DrawableIds.ic_delete_white_24dp, toolbar.getTheme());
        removeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Consumptions are mapped to a tagged set by ItemValueMapper. RemoveItemVisibility shows
        // the delete-all item only when that set has loaded and is not empty.
        FlowOpsKt.listen(toolbar, moviesOverlay.consumptions.mapTo(ItemValueMapper.INSTANCE), new RemoveItemVisibility(removeItem, toolbar, this, consumed));
        toolbarScope.adder.invoke(toolbar);

        /*
         * LIST
         */
        ViewFactoryProvider statusScope = ViewFactoryKt.add(layout);
        Context layoutContext = layout.getContext();
        StatusView statusView = new StatusView(layoutContext);
        ViewStyles.applyCardStyleWithDefaults(statusView, null, 2);
        // The status card is the empty state: a card at least 200dp tall with an add icon and the
        // add-action message.
        statusView.setTag(ViewIds.isUiBlock, Boolean.TRUE);
        statusView.setMinimumHeight(ViewUtils.dpToPx(statusView, 200));
        statusView.setIcon(DrawableIds.ic_add_black_96dp);
        statusView.setMessage(ViewUtils.getString(StringResources.everyfad_consumed_video_vision_add_action));
        ViewAttributes.get(statusView).managed = false;
        // The card's click listener comes from the consumption creator through
        // AddClickListenerMapper, with null as the fallback value.
        ViewBindings.bindClickListener(statusView, FlowOpsKt.valueOr(moviesOverlay.consumptionCreator.mapTo((Function2) new AddClickListenerMapper()), null));
        // IsEmptyPredicate is true only for loaded, empty consumed items, so the card's visibility
        // follows that case.
        ViewBindings.bindVisibility(statusView, consumed.loadState().map(IsEmptyPredicate.INSTANCE));
        statusScope.adder.invoke(statusView);

        // Each loaded value of consumed items is turned into the list's rows.
        Retryable v = consumed.mapTo(new ItemsToModelMapper());
        PrefetchViewFactory pendingRecycler = ViewFactoryKt.add(layout).newRecyclerView();
        ViewFactoryProvider recyclerScope = pendingRecycler.scope;
        View recyclerViewView = (View) pendingRecycler.factory.invoke(recyclerScope.context);
        RecyclerView recyclerView = (RecyclerView) recyclerViewView;
        recyclerView.setTag(ViewIds.isUiBlock, Boolean.TRUE);
        Context recyclerContext = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerContext));
        Observable mappedItems = v;
        // Shown while the items are still loading
        ModelItem progressItem = new ModelItem<>(null, -1L, ProgressBarType.INSTANCE);
        // ProgressItemAppender gives either the loaded rows or a single progress row.
        Field2 itemsField = mappedItems.loadState().map(new ProgressItemAppender(progressItem));
        FieldRecyclerAdapter adapter = new FieldRecyclerAdapter<>(itemsField, null);
        // The field's current value is submitted once, so the adapter starts with the rows present
        // at attach time.
        adapter.differ.submit((List) itemsField.getValue());
        recyclerView.setAdapter(adapter);
        recyclerScope.adder.invoke(recyclerViewView);

        layoutScope.adder.invoke(layoutView);
        // The layout is first handed to its own factory scope and only then added to the overlay's
        // content frame.
        overlayLayoutView.contentFrame.addView(layout);
    }

    /**
     * Supplies the lazy consumed items stream: the overlay's consumptions flat-mapped through a
     * ConsumedUserMapper that holds this provider. It requires the overlay to be a
     * ConsumedMoviesOverlay.
     */
    public final class ConsumedItemsProvider extends Lambda<Retryable> implements Function0<Retryable> {
        public final ConsumedEntitiesOverlay<E, G, CE> overlay = ConsumedEntitiesOverlay.this;
        public ConsumedItemsProvider() {
            super(0);
        }

        @Override
        public Retryable invoke() {
            return ((ConsumedMoviesOverlay) ConsumedEntitiesOverlay.this).consumptions.flatMap(new ConsumedUserMapper(this));
        }
    }

    /**
     * Turns a user-tagged list of Either values into list rows. A Left string becomes a text row
     * keyed by its hashCode, and null strings are skipped. A Right becomes an entity row tagged
     * with the user and keyed by the entity's hashCode. Elements that are neither Left nor Right
     * are dropped.
     */
    public final class ItemsToModelMapper extends Lambda<List<ModelItem<?>>> implements Function2<WorkContext, TaggedData, List<ModelItem<?>>> {
        public ItemsToModelMapper() {
            super(2);
        }

        @Override
        public List<ModelItem<?>> invoke(WorkContext workContext, TaggedData c) {
            User user = c.user;
            List b = (List) c.data;
            List<ModelItem<?>> toRet = new ArrayList<>();
            for (int i = 0; i < b.size(); i++) {
                Either t = (Either) b.get(i);
                if (t instanceof Either.Left) {
                    String a = (String) ((Either.Left) t).value;
                    if (a != null) {
                        toRet.add(new ModelItem<>(a, a.hashCode(), TEXT_VIEW_FACTORY));
                    }
                } else if (t instanceof Either.Right) {
                    // Consecutive entities are separated by a divider
                    if (kotlin.collections.CollectionsKt.getOrNull(b, i - 1) instanceof Either.Right) {
                        toRet.add(new ModelItem<>(null, -1L, DIVIDER_VIEW_FACTORY));
                    }
                    Either.Right right = (Either.Right) t;
                    toRet.add(new ModelItem(ViewUtils.tagWithUser(right.value, user), ((ConsumedEntity) right.value).hashCode(), ENTITY_VIEW_FACTORY));
                }
            }
            return toRet;
        }
    }

    /**
     * Maps each emitted consumption action to an OverlayClickListener holding this mapper and that
     * action. The status card is bound to the result.
     */
    public final class AddClickListenerMapper extends Lambda<View.OnClickListener> implements Function2<WorkContext, ConsumptionAction<CE>, View.OnClickListener> {
        public final ConsumedEntitiesOverlay<E, G, CE> overlay = ConsumedEntitiesOverlay.this;
        public AddClickListenerMapper() {
            super(2);
        }

        @Override
        public View.OnClickListener invoke(WorkContext workContext, ConsumptionAction<CE> c) {
            return new OverlayClickListener(this, c);
        }
    }

    /**
     * The toolbar's back arrow: removes the overlay from its stack.
     */
    public static final class BackClickAction extends Lambda<Unit> implements Function0<Unit> {
        public final ConsumedEntitiesOverlay overlay;

        public BackClickAction(ConsumedEntitiesOverlay overlay) {
            super(0);
            this.overlay = overlay;
        }

        @Override
        public Unit invoke() {
            overlay.requestRemoval();
            return Unit.INSTANCE;
        }
    }

    /**
     * The name of the displayed entity, for its user, from which the toolbar title is made.
     */
    public static final class TitleSourceMapper extends Lambda<Observable<String>> implements Function2<WorkContext, TaggedData, Observable<String>> {
        public final ConsumedEntitiesOverlay overlay;

        /**
         * Holds the overlay it was created for.
         */
        public TitleSourceMapper(ConsumedEntitiesOverlay overlay) {
            super(2);
            this.overlay = overlay;
        }

        @Override
        public Observable<String> invoke(WorkContext workContext, TaggedData data) {
            // The application instance must be set before the toolbar is built; otherwise
            // MissingApplicationException is thrown.
            app.ui.explore.BaseApplication application = app.ui.explore.BaseApplication.instance;
            if (application == null) {
                throw new BaseApplication.MissingApplicationException(app.ui.explore.BaseApplication.class);
            }
            // The property model's summary of the tagged entity for its user, passed through
            // FlowOpsKt.orDefaultFlow.
            return (Observable) FlowOpsKt.orDefaultFlow(application.getPropertyModel().getSummary(data.user, data.data));
        }
    }

    /**
     * The loaded model items, or only the progress item until they have loaded.
     */
    public static final class ProgressItemAppender extends Lambda<List<ModelItem<?>>> implements Function1<Signal<? extends List<ModelItem<?>>>, List<ModelItem<?>>> {
        public final ModelItem<?> progressItem;

        public ProgressItemAppender(ModelItem<?> progressItem) {
            super(1);
            this.progressItem = progressItem;
        }

        @Override
        public List<ModelItem<?>> invoke(Signal<? extends List<ModelItem<?>>> signal) {
            if (signal instanceof Loaded) {
                List<ModelItem<?>> items = ((Loaded<? extends List<ModelItem<?>>>) signal).value;
                // A Loaded signal whose value is null also gives the progress row.
                if (items != null) {
                    return items;
                }
            }
            // A new one-element list holding the progress row is built on each call.
            return kotlin.collections.CollectionsKt.listOf(progressItem);
        }
    }
}
