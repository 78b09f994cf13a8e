/*
 * Shows the lists of a user aggregation as a draggable grid. Three paths start from the data
 * observable of aggregation and display-holder pairs. ListUserCombiner turns it into throttled
 * ListInfo for the page adapter and the base list's source. DataSourceSelector and StyleApplier
 * keep the row style and column layout current. ItemsSelector feeds the has-items flag of the
 * placeholder. The page adapter is wrapped by a drag-and-drop manager, and saved state is the
 * recycler view's own.
 */
package app.ui.userlist;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import app.base2.BaseApplication;
import app.core.StringResources2;
import app.dataflow.Field2;
import app.data.async.Marked;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.dataflow.operators.ParcelUtil;
import app.display.sync.DisplayInfoHolder;
import app.display.sync.RowStyle;
import app.display.sync.StyleOption;
import app.recycler.fields.ModelItem;
import app.ui.gallery.BaseListView;
import app.ui.list.GridSpacingDecoration;
import app.ui.theme.DesignApplication;
import app.ui.theme.ScrollProvider;
import app.ui.widget.AutoColumnRecyclerView;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class UserListView extends BaseListView<ListInfo> implements ScrollProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Stream of (aggregation, display holder) pairs from which every other stream of this view is
     * derived.
     */
    public final Observable<Pair<ListUser_Aggregation, DisplayInfoHolder<EntityUserList_Aggregation>>> data;
    /**
     * Extra rows handed to the page adapter beside the list items; by default an empty list.
     */
    public final Field2<List<ModelItem<?>>> additionalViews;
    /**
     * Called with a context and a has-items flag to build the placeholder; by default a
     * PlaceholderFactory with the empty-list message.
     */
    public final Function2<Context, Observable<Boolean>, View> placeholderCreator;
    /**
     * Maps each incoming StyleOption to the RowStyle that setStyle applies; by default
     * StyleFromStateMapper.
     */
    public final Function1<StyleOption, RowStyle> styleGetter;
    /**
     * ListInfo from ListUserCombiner, throttled by 150; the adapter reads it as a flow, and the
     * base list uses it as its source.
     */
    public final Marked<ListInfo> throttledItems;
    public final UserPageAdapter itemAdapter;
    /**
     * Drag-and-drop manager: a drag starts on a 500 long press, not on move, and the dragged item
     * is drawn at 0.9 alpha and 1.1 scale.
     */
    public final RecyclerViewDragDropManager itemAnimator;
    /**
     * Wrapped adapter from the drag manager; the recycler view is given this adapter, not
     * itemAdapter directly.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final AutoColumnRecyclerView recyclerView;

    /**
     * Picks the holder's unfiltered entities out of a data pair; createPlaceholderView turns them
     * into the has-items flag.
     */
    public static final class ItemsSelector extends Lambda<Observable<? extends Collection<? extends EntityUserList_Aggregation>>> implements Function2<WorkContext, Pair<? extends ListUser_Aggregation, ? extends DisplayInfoHolder<EntityUserList_Aggregation>>, Observable<? extends Collection<? extends EntityUserList_Aggregation>>> {
        public static final ItemsSelector instance = new ItemsSelector();

        public ItemsSelector() {
            super(2);
        }

        @Override // kotlin.jvm.functions.Function2
        public Observable<? extends Collection<? extends EntityUserList_Aggregation>> invoke(WorkContext workContext, Pair<? extends ListUser_Aggregation, ? extends DisplayInfoHolder<EntityUserList_Aggregation>> pair) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(pair, "it");
            return pair.getSecond().entities;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Bit 4 replaces field2, bit 8 replaces function2 and 16 replaces styleSetter, so a replaced
     * argument may be passed as null; for example i = 0x18 keeps field2 and uses the default
     * placeholder and style mapper.
     */
    public UserListView(Context context, Observable dataSource, Field2 field2, Function2 function2, Function1 styleSetter, int i) {
        super(context);
        // Set bits of i select the default value for the matching argument
        if ((i & 4) != 0) {
            field2 = ParcelUtil.findOrCreateField(EmptyList.INSTANCE);
        }
        if ((i & 8) != 0) {
            // The default placeholder message is the empty-list string resource, wrapped in a
            // field.
            Field2 initialField = ParcelUtil.findOrCreateField(ViewUtils.getString(StringResources2.everyfad_empty_list_message));
            Intrinsics.checkNotNullParameter(initialField, "message");
            function2 = new PlaceholderFactory(initialField);
        }
        if ((i & 0x10) != 0) {
            styleSetter = StyleFromStateMapper.instance;
        }
        // The null checks run after the defaults, so a null argument fails only when its bit is
        // clear.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataSource, "data");
        Intrinsics.checkNotNullParameter(field2, "additionalViews");
        Intrinsics.checkNotNullParameter(function2, "placeholderCreator");
        Intrinsics.checkNotNullParameter(styleSetter, "styleGetter");
        this.data = dataSource;
        this.additionalViews = field2;
        this.placeholderCreator = function2;
        this.styleGetter = styleSetter;
        // Every data pair maps to a combined ListInfo observable, and throttling it limits how
        // often the adapter and the base list see new values.
        this.throttledItems = dataSource.flatMap(ListUserCombiner.instance).throttle(150L);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        Field2<ListInfo> flow = this.throttledItems.toFlow();
        this.itemAdapter = new UserPageAdapter(context2, flow, this.additionalViews);
        final RecyclerViewDragDropManager slideInBottomAnimator = new RecyclerViewDragDropManager();
        slideInBottomAnimator.setInitiateOnLongPress(true);
        slideInBottomAnimator.setInitiateOnMove(false);
        slideInBottomAnimator.setLongPressTimeout(500);
        slideInBottomAnimator.setDraggingItemAlpha(0.9f);
        slideInBottomAnimator.setDraggingItemScale(1.1f);
        this.itemAnimator = slideInBottomAnimator;
        // The drag manager must wrap itemAdapter before the recycler view gets an adapter, because
        // it is the wrapped adapter that is set.
        this.adapter = this.itemAnimator.createWrappedAdapter(this.itemAdapter);
        this.recyclerView = new AutoColumnRecyclerView(context, 1);
        DesignApplication designApplication = DesignApplication.instance;
        // DesignApplication.instance must be set before a UserListView is built; otherwise both
        // padding reads throw MissingApplicationException.
        if (designApplication == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        int smallPadding = designApplication.smallPadding;
        // Small padding goes between grid cells through the decoration, and the large padding goes
        // around the whole grid.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(smallPadding));
        this.recyclerView.topPadding.setValue(0);
        AutoColumnRecyclerView autoColumnRecyclerView = this.recyclerView;
        DesignApplication designApplication2 = DesignApplication.instance;
        if (designApplication2 == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        ViewUtils.setPaddingAll(autoColumnRecyclerView, designApplication2.largePadding);
        this.recyclerView.setApplyDefaultBehaviorInLayoutManager(true);
        // Without clipping, an item dragged at 1.1 scale can be drawn past the recycler view's
        // bounds instead of being cut off.
        this.recyclerView.setClipChildren(false);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(new DraggableItemAnimator());
        addView(this.recyclerView);
        // Every style signal from the holder's styleHolder reaches StyleApplier, which calls
        // setStyle only for loaded values.
        FlowOpsKt.listen(this, this.data.flatMapFlow(DataSourceSelector.instance), StyleApplier.instance);
        // Attaching comes last, after the wrapped adapter and the DraggableItemAnimator are set on
        // the recycler view.
        this.itemAnimator.attachRecyclerView(this.recyclerView);
        getAttribute().setSource(this.throttledItems);
        // The placeholder shows whenever EmptyListPredicate finds the ListInfo or its items null
        // or empty.
        getShowPlaceholderFunction().setValue(EmptyListPredicate.instance);
    }

    /**
     * Copies the style's layout id and its min and max column counts into the recycler view,
     * recomputes the columns for the current width, installs a span lookup and passes the style to
     * the adapter.
     */
    private final void setStyle(RowStyle rowStyle) {
        AutoColumnRecyclerView autoColumnRecyclerView = this.recyclerView;
        int layoutId = rowStyle.getLayoutId();
        Integer minColumns = rowStyle.getMinColumns();
        Integer maxColumns = rowStyle.getMaxColumns();
        autoColumnRecyclerView.columnWidth = layoutId;
        autoColumnRecyclerView.minColumnCount = minColumns;
        autoColumnRecyclerView.maxColumnCount = maxColumns;
        autoColumnRecyclerView.updateColumnCount(autoColumnRecyclerView.getWidth());
        GridLayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // The recycler view must already have a GridLayoutManager; otherwise this check throws.
        Intrinsics.checkNotNull(layoutManager);
        Intrinsics.checkNotNullExpressionValue(layoutManager, "recyclerView.layoutManager!!");
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Items of the style's holder type take one span, all others the full row
            @Override
            public int getSpanSize(int position) {
                UserPageAdapter pageAdapter = UserListView.this.itemAdapter;
                int viewType = pageAdapter.getItemViewType(position);
                RowStyle currentStyle = pageAdapter.viewFactory;
                // The adapter's viewFactory must be set once span sizes are asked for; a null
                // throws here.
                Intrinsics.checkNotNull(currentStyle);
                int holderViewType = currentStyle.getHolder().id;
                int spanSize = 1;
                // Example with 3 columns: each holder-type item takes 1 span, so three share a
                // row, while an extra view of another type takes all 3 spans.
                if ((viewType != holderViewType ? 1 : 0) != 0) {
                    GridLayoutManager gridLayoutManager = UserListView.this.recyclerView.getLayoutManager();
                    Intrinsics.checkNotNull(gridLayoutManager);
                    Intrinsics.checkNotNullExpressionValue(gridLayoutManager, "recyclerView.layoutManager!!");
                    spanSize = gridLayoutManager.getSpanCount();
                }
                return spanSize;
            }
        });
        UserPageAdapter pageAdapter = this.itemAdapter;
        Intrinsics.checkNotNullParameter(rowStyle, "currentStyle");
        // The adapter receives the new style through a ListSetAdapterAction only after the span
        // lookup is in place.
        pageAdapter.update(new ListSetAdapterAction(pageAdapter, rowStyle));
    }

    /**
     * Static bridge through which StyleApplier reaches the private setStyle.
     */
    public static final void access$updateStyle(UserListView userListView, RowStyle rowStyle) {
        userListView.setStyle(rowStyle);
    }

    public final Observable<Pair<ListUser_Aggregation, DisplayInfoHolder<EntityUserList_Aggregation>>> getData() {
        return this.data;
    }

    @Override // app.ui.theme.ScrollProvider
    public Field2<Float> getScroll() {
        return this.recyclerView.getScroll();
    }

    @Override // app.ui.gallery.BaseListView
    public View createPlaceholderView() {
        Function2<Context, Observable<Boolean>, View> function2 = this.placeholderCreator;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Each call builds a new placeholder and a new has-items observable, which is true while
        // the holder's unfiltered entities are non-empty.
        return function2.invoke(context, FlowOpsKt.isNotEmpty(this.data.flatMap(ItemsSelector.instance)));
    }

    @Override // app.ui.gallery.BaseListView
    public void restoreState(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        // Restores the recycler view's own saved state, including its layout manager state.
        this.recyclerView.onRestoreInstanceState(parcelable);
    }

    @Override // app.ui.gallery.BaseListView
    public Parcelable saveState() {
        // Only the recycler view's state is saved, so the restored grid depends on the same data
        // arriving again.
        return this.recyclerView.onSaveInstanceState();
    }
}
