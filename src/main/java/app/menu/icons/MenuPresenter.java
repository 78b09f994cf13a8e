/*
 * Shows a set of performable actions as one group of items in an Android menu, either a popup
 * button's menu or a toolbar's. Data flows through a chain of observables: itemsSource holds the
 * set, baseItems extracts its action infos, visibleItems drops those the filter matches, and
 * itemsWithIcons resolves icons and pairs them with the dark-theme flag. Whenever itemsWithIcons
 * changes, refreshMenu rebuilds the group from its latest loaded value. Items are only added while
 * the presenter is registered in the view's tag map.
 */
package app.menu.icons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import app.actions.performable.ActionInfoMapper;
import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.actions.performable.PerformableActionSet.PerformableActionInfo;
import app.actions.performable.PerformableActionSet.PerformableActionInfoWithIconResult;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ChangeListener;
import f.a.c.observer.ListenerHolder;
import app.dataflow.operators.ParcelUtil;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;
import app.cache.memory.ImageViewExtensions;
import app.ui.binding.ImageBindings;
import app.ui.gallery.PopupMenuButton;
import app.ui.observe.ViewObservables;
import app.ui.util.ViewIdUtils;
import app.ui.util.ViewStyles;
import app.util.CommonHelpers;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import view.binding.ViewBindingsKt;
import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MenuPresenter implements Displayer<PerformableActionSet> {

    public static final Companion companion = new Companion(null);
    /**
     * Not final because MenuSelectionListener replaces it with each newly created popup menu.
     * refreshMenu does nothing while it is null.
     */
    public Menu menu;
    public final Context context;
    public final View view;
    /**
     * Every item is added with this group id, and refreshMenu clears exactly this group first, so
     * other items in the same menu are untouched.
     */
    public final int groupId;
    public final MutableObservable<PerformableActionSet> itemsSource = FlowKt.emptyState();
    /**
     * Holds the current exclusion filter. It starts as FalseFilter, so all actions are shown until
     * setFilter replaces it.
     */
    public final WritableField<Function1<PerformableAction, Boolean>> filterSubject = new ObservableField<>(FalseFilter.INSTANCE);
    public final Observable<List<PerformableActionInfo>> baseItems;
    public final Retryable<List<PerformableActionInfo>> visibleItems;
    public final Retryable<Pair<Boolean, List<Pair<PerformableActionInfoWithIconResult, Drawable>>>> itemsWithIcons;
    /**
     * Passed as the order argument of Menu.add for every item, which places this group among other
     * menu items. It is 0 unless changed.
     */
    public int priority;
    public final ChangeListener<Object> attachListener;
    public final ListenerHolder<?> attachment;
    /**
     * Called for each item right after it is added and given its click listener, so callers can
     * adjust the item. The default, NoOpItemAction, does nothing.
     */
    public Function2<? super PerformableActionInfoWithIconResult, ? super MenuItem, Unit> onItemClick;

    public MenuPresenter(final Context context, View view, Menu menu, int groupId, boolean withClicks) {
        this.context = context;
        this.view = view;
        this.menu = menu;
        this.groupId = groupId;
        // Maps each action set to its list of action infos, or to an empty list when there is no
        // set.
        this.baseItems = (Observable) this.itemsSource.flatMap(ItemsFallback.INSTANCE);
        // Recomputed when either the base list or the filter changes. FilterItemsFunction reads
        // its inputs in this array order.
        this.visibleItems = FlowKt.combineAttributesDefault(new Observable[]{this.baseItems, FlowKt.async(this.filterSubject)}, (Function2) (new FilterItemsFunction()));
        // Loads icon results for the visible actions through ActionInfoMapper, then combines them
        // with the dark-theme flag. IconsFunction reads slot 0 as the list and slot 1 as the flag.
        this.itemsWithIcons = FlowKt.combineAttributes(new Observable[]{FlowOpsKt.mapAsync(this.visibleItems, new ActionInfoMapper(this.context, ViewObservables.attachedToWindow(this.view), ParcelUtil.findOrCreateField(ViewUtils.dpToPx(this.context, 40)), ParcelUtil.findOrCreateField(ViewUtils.dpToPx(this.context, 40)), ImageBindings.placeholderImage, null, null)), FlowKt.async(ViewStyles.darkThemeEnabled)}, FlowStrategies.ASYNC, (Function2) (new IconsFunction()));
        // Used only when withClicks is false. Android menus are changed on the main thread, so a
        // change arriving on another thread is posted as a normal-priority frame task on the
        // view's context.
        this.attachListener = new ChangeListener<Object>() {
            @Override
            public void onChanged(Field2<? extends Object> source, Object value) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                MainThread mainThread = MainThread.instance;
                Context viewContext = MenuPresenter.this.view.getContext();
                if (MainThread.isMainThread()) {
                    MenuPresenter.this.refreshMenu();
                } else {
                    FrameScheduler.instance.schedule(viewContext, new TimedTask() {
                        @Override
                        public FrameScheduler.Priority getPriority() {
                            return FrameScheduler.Priority.PRIORITY_NORMAL;
                        }

                        @Override
                        public void run(TimeController timeController) {
                            Intrinsics.checkParameterIsNotNull(timeController, "timeController");
                            MenuPresenter.this.refreshMenu();
                        }
                    });
                }
            }
        };
        this.onItemClick = NoOpItemAction.INSTANCE;
        // register this presenter on the view; refreshMenu only fills the menu while it is registered
        synchronized (this.view) {
            Map<Object, Object> map = ViewUtils.getTagMap(this.view);
            if (map.get(this) == null) {
                map.put(this, this);
            }
        }

        Menu currentMenu = this.menu;
        // Appcompat menus hide icons in popup and overflow menus unless optional icons are made
        // visible. Other Menu types and a null menu are left as they are.
        MenuBuilder menuBuilder = currentMenu instanceof MenuBuilder ? (MenuBuilder) currentMenu : null;
        if (menuBuilder != null) {
            menuBuilder.setOptionalIconsVisible(true);
        }

        // With withClicks, the refresh callback is bound to the view through FlowOpsKt.listen and
        // kept in attachment. Otherwise attachListener is added straight to the flow's listeners
        // and attachment stays null.
        if (withClicks) {
            this.attachment = FlowOpsKt.listen(this.view, this.itemsWithIcons, new Function2() {
                @Override
                public Object invoke(Object receiver, Object signal) {
                    View receiverView = (View) receiver;
                    Signal it = (Signal) signal;
                    Intrinsics.checkParameterIsNotNull(receiverView, "$receiver");
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    MenuPresenter.this.refreshMenu();
                    return Unit.INSTANCE;
                }
            });
        } else {
            this.attachment = null;
            this.itemsWithIcons.asFlow().getListeners().add(this.attachListener);
        }
    }

    public final void setFilter(Function1<? super PerformableAction, Boolean> filter) {
        // Replacing the filter recomputes visibleItems and, through it, the menu. The cast only
        // narrows the wildcard type.
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        this.filterSubject.setValue((Function1<PerformableAction, Boolean>) filter);
    }

    @Override
    public void setValue(Observable<? extends PerformableActionSet> value) {
        // Points itemsSource at a source derived with orDefaultFlow, and the rest of the chain
        // follows it.
        this.itemsSource.setSource(FlowOpsKt.orDefaultFlow(value));
    }

    @Override
    public void hide() {
        DisplayerUtils.clearDisplayer(this);
    }

    @Override
    public void reset() {
        DisplayerUtils.setDisplayer(this);
    }

    @Override
    public void setText(Field2<String> text) {
    }

    /** Fills the menu now (refreshMenu). */
    public final void build() {
        refreshMenu();
    }

    /** The actions whose items this presenter shows (setValue). */
    public final void setComposableGroup(Observable<? extends PerformableActionSet> value) {
        setValue(value);
    }

    /**
     * Removes the group first, so repeated calls never duplicate items. If the presenter is not in
     * the view's tag map, or the signal is not Loaded, the group is left empty.
     */
    public final void refreshMenu() {
        Menu currentMenu = this.menu;
        if (currentMenu != null) {
            currentMenu.removeGroup(this.groupId);
            if (ViewUtils.getTag(this.view, this) != null) {
                Signal signal = this.itemsWithIcons.getValue();
                if (signal instanceof Loaded) {
                    Pair state = (Pair) ((Loaded) signal).value;
                    boolean isDark = (Boolean) state.getFirst();
                    List items = (List) state.getSecond();
                    Iterator iterator = items.iterator();

                    while (iterator.hasNext()) {
                        Pair entry = (Pair) iterator.next();
                        final PerformableActionInfoWithIconResult info = (PerformableActionInfoWithIconResult) entry.getFirst();
                        Drawable icon = (Drawable) entry.getSecond();
                        // Each item gets id 0 and the shared priority, and its title is the
                        // action's name.
                        MenuItem item = currentMenu.add(this.groupId, 0, this.priority, info.name);
                        if (icon != null) {
                            // Tints only actions that ask for it: white (-1) on a dark theme and
                            // opaque black (-16777216) otherwise. SRC_ATOP keeps the icon's alpha,
                            // so only its visible pixels change colour.
                            if (info.applyColorFilterToActionIcon) {
                                icon.setColorFilter(isDark ? -1 : -16777216, PorterDuff.Mode.SRC_ATOP);
                            }
                        } else {
                            icon = null;
                        }

                        item.setIcon(icon);
                        // Returning true tells the menu the click was handled. The action runs
                        // with this presenter's context and view.
                        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public final boolean onMenuItemClick(MenuItem clicked) {
                                info.performer.onAction(MenuPresenter.this.context, MenuPresenter.this.view);
                                return true;
                            }
                        });
                        this.onItemClick.invoke(info, item);
                    }
                }
            }
        }
    }

    // bits of mask select the default groupId (2) and withClicks (4)
    public MenuPresenter(final PopupMenuButton menuButton, int groupId, boolean withClicks, int mask) {
        // For example, mask 6 ignores both arguments and gives a freshly generated group id with
        // withClicks true, while mask 0 uses the arguments as passed. A button without a popup yet
        // starts with a null menu.
        this(menuButton.getContext(), menuButton, menuButton.popup != null ? menuButton.popup.getMenu() : null, (mask & 2) != 0 ? ViewIdUtils.generateViewId() : groupId, (mask & 4) != 0 ? true : withClicks);
        // Each newly created popup menu goes to MenuSelectionListener, which points this presenter
        // at it and refreshes.
        menuButton.setOnPopupMenuCreated(new MenuSelectionListener<>(this));
        ViewBindingsKt.setVisible(this.view, this.itemsWithIcons.asFlow().map(HasItemsFilter.INSTANCE));
    }

    // bits of mask select the default groupId (4) and withClicks (8)
    public MenuPresenter(Context context, Toolbar toolbar, int groupId, boolean withClicks, int mask) {
        // For example, mask 12 gives a generated group id with withClicks false, while mask 0
        // keeps both arguments. The toolbar's own menu is used from the start.
        this(context, toolbar, toolbar.getMenu(), (mask & 4) != 0 ? ViewIdUtils.generateViewId() : groupId, (mask & 8) != 0 ? false : withClicks);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Turns each visible action's icon result into a menu-sized Drawable, or null, and pairs the
     * list with the dark-theme flag. As an inner class it reads context from the presenter.
     */
    private final class IconsFunction extends Lambda<Pair<? extends Boolean, ? extends List<? extends Pair<? extends PerformableActionInfoWithIconResult, ? extends Drawable>>>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Pair<? extends Boolean, ? extends List<? extends Pair<? extends PerformableActionInfoWithIconResult, ? extends Drawable>>>> {
        @Override
        public Pair<Boolean, List<Pair<PerformableActionInfoWithIconResult, Drawable>>> invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
            // Slot 0 holds the action infos with icon results and slot 1 holds the dark-theme
            // flag, matching the array order in the constructor.
            Object actionInfos = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransform", list, "list", 0)).value;
            boolean dark = (Boolean) ((Loaded) list.get(1)).value;
            Iterable items = (List) actionInfos;
            Boolean isDark = dark;
            ArrayList result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                PerformableActionInfoWithIconResult info = (PerformableActionInfoWithIconResult) iterator.next();
                Drawable icon = null;
                Signal actionIcon = info.actionIcon;
                Resources resources = context.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
                // When toDrawable yields null, the action is still listed, only with a null icon.
                Drawable drawable = ImageViewExtensions.toDrawable(actionIcon, resources);
                if (drawable != null) {
                    // Calling mutate gives this drawable its own state, so the colour filter set
                    // later in refreshMenu does not tint other users of the same image.
                    Drawable mutated = drawable.mutate();
                    if (mutated != null) {
                        // icons larger than 24dp are scaled down to menu icon size
                        int size = ViewUtils.dpToPx(context, 24);
                        // Only icons larger than size in both dimensions are resized. For example,
                        // with size 48, a 96x96 icon becomes 48x48, while a 96x40 or 40x40 icon is
                        // kept as is.
                        if (mutated.getIntrinsicHeight() > size && mutated.getIntrinsicWidth() > size) {
                            // LayerDrawable.setLayerSize needs API 23, so older devices use the
                            // bitmap paths below. The layer keeps the drawable and only fixes its
                            // drawn size.
                            if (mutated.getConstantState() != null && Build.VERSION.SDK_INT >= 23) {
                                LayerDrawable layered = new LayerDrawable(new Drawable[]{mutated});
                                layered.setLayerSize(0, size, size);
                                icon = layered;
                            } else if (mutated instanceof BitmapDrawable) {
                                // Rescales the bitmap with filtering to size by size, without
                                // keeping the original aspect ratio.
                                icon = new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(((BitmapDrawable) mutated).getBitmap(), size,
                                        size, true));
                            } else {
                                // Any other drawable is rendered into a new square ARGB bitmap of
                                // size by size.
                                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                mutated.setBounds(0, 0, size, size);
                                mutated.draw(canvas);
                                icon = new BitmapDrawable(context.getResources(), bitmap);
                            }
                        } else {
                            icon = mutated;
                        }
                    }
                }

                result.add(new Pair(info, icon));
            }

            return new Pair<>(isDark, result);
        }

        IconsFunction() {
            super(2);
        }
    }
}
