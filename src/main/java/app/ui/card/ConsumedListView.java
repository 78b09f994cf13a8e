/*
 * Shows the consumed entities from the given observable as a grid of items, with a status
 * placeholder when there are none. The constructor turns each DisplayInfoHolder into a list of
 * model items through EntityItemsMapper and passes that stream through distinctBy with
 * DelayCalculator. The result feeds a FieldRecyclerAdapter on an AutoColumnRecyclerView, with an
 * empty list until a value arrives. The same stream is the base list view's attribute source, and
 * EmptyListCheck decides from it when the view from createPlaceholderView is shown. Scroll
 * position and saved state come straight from the recycler.
 */
package app.ui.card;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.data.async.Marked;
import app.data.async.Observable;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.operators.ParcelUtil;
import app.display.sync.DisplayInfoHolder;
import app.display.sync.ItemSpacingDecoration;
import app.display.sync.StyleUpdater;
import app.display.sync.StyledSpanSizeLookup;
import app.entity.Entity;
import app.explore.EntitySlotView;
import app.filter.display.SortSlotGroup;
import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ViewType;
import app.ui.gallery.BaseListView;
import app.ui.theme.DesignApplication;
import app.ui.theme.ScrollProvider;
import app.ui.widget.AutoColumnRecyclerView;
import app.ui.widget2.StatusView;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConsumedListView extends BaseListView<List<?>> implements ScrollProvider {

    public final Observable<DisplayInfoHolder<ConsumedEntity>> consumedEntities;
    public final AutoColumnRecyclerView recycler;
    /**
     * Pairs ContextViewFactory, which creates an EntitySlotView for each context, with SlotBinder,
     * which hands each SortSlotGroup to that view's setSlot.
     */
    public static final ViewType<SortSlotGroup<Entity>, EntitySlotView> SLOT_VIEW_TYPE = new ViewType<>(ContextViewFactory.INSTANCE, SlotBinder.INSTANCE);
    /** The view type of sort-slot groups, under the name the item mappers read. */
    public static final ViewType<SortSlotGroup<Entity>, EntitySlotView> viewFactory = SLOT_VIEW_TYPE;
    /**
     * Text of the placeholder. It starts as the field from ParcelUtil.createEmptyField and is
     * bound into the StatusView each time createPlaceholderView runs.
     */
    public final WritableField<String> placeholderMessage;

    @Override
    public View createPlaceholderView() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // A new StatusView is built on every call, and each one gets its own binding to
        // placeholderMessage.
        StatusView statusView = new StatusView(context);

        statusView.setBig(true);
        statusView.setIcon(DrawableIds.ic_done_black_72dp);
        ViewUtils.bind(statusView, placeholderMessage,
            new PlaceholderMessageBinder(this, statusView));
        return statusView;
    }

    @Override
    public Field2<Float> getScroll() {
        return recycler.getScroll();
    }


    @Override
    public Parcelable saveState() {
        // Delegates to the recycler's own instance state, so only what the recycler saves is kept
        // here.
        return recycler.onSaveInstanceState();
    }

    @Override
    public void restoreState(Parcelable parcelable) {
        // A null parcelable is rejected here before the recycler sees it.
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        recycler.onRestoreInstanceState(parcelable);
    }

    public final Observable<DisplayInfoHolder<ConsumedEntity>> getEdoh() {
        return this.consumedEntities;
    }

    public final WritableField<String> getPlaceholderMessage() {
        return this.placeholderMessage;
    }

    public ConsumedListView(Context context, Observable<DisplayInfoHolder<ConsumedEntity>> edoh) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(edoh, "edoh");
        this.consumedEntities = edoh;
        this.recycler = new AutoColumnRecyclerView(context, 1);
        this.placeholderMessage = ParcelUtil.createEmptyField();


        recycler.startPadding.setValue(0);
        recycler.setApplyDefaultBehaviorInLayoutManager(true);
        MutableField paddingBottom = this.recycler.getPaddingHandler().paddingBottom;
        Intrinsics.checkExpressionValueIsNotNull(paddingBottom, "paddingHandler.paddingBottom()");
        // DesignApplication.instance is read three times in this constructor, and each read throws
        // MissingApplicationException if it is null, so the view cannot be built before that
        // application object exists.
        DesignApplication instance = DesignApplication.instance;
        if (instance == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        paddingBottom.setValue(instance.largePadding);

        this.recycler.setHasFixedSize(true);

        // Fills this view in both directions, because -1 is MATCH_PARENT.
        this.addView(this.recycler, -1, -1);

        // Each new holder is flat-mapped to its item list by EntityItemsMapper. distinctBy then
        // receives DelayCalculator, which gives 500 for any signal that is not Loaded and 0 for a
        // Loaded one.
        Marked marked = this.consumedEntities.flatMap(EntityItemsMapper.INSTANCE).distinctBy(DelayCalculator.INSTANCE);

        // Until the stream has a value, the adapter sees an empty list rather than null.
        Field2 markedField = FlowOpsKt.valueOr(marked, EmptyList.INSTANCE);

        Intrinsics.checkParameterIsNotNull(markedField, "items");

        FieldRecyclerAdapter adapter = new FieldRecyclerAdapter(markedField, null);

        AutoColumnRecyclerView columns = this.recycler;
        Intrinsics.checkNotNullParameter(columns, "$this$setupColumnsForViewStyle");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        columns.setAdapter(adapter);
        columns.setClipChildren(false);
        DesignApplication instance2 = DesignApplication.instance;

        if (instance2 == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        ViewUtils.setContentPadding(columns, instance2.largePadding);

        DesignApplication instance3 = DesignApplication.instance;
        if (instance3 == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }

        int itemSpacing = instance3.smallPadding;

        // Spacing between items uses the small padding, while the content padding above uses the
        // large one.
        columns.addItemDecoration(new ItemSpacingDecoration(adapter, itemSpacing));

        StyleUpdater styleUpdater = new StyleUpdater(columns);
        Intrinsics.checkParameterIsNotNull(styleUpdater, "<set-?>");
        // The adapter calls StyleUpdater on this recycler whenever its current items change.
        adapter.setOnCurrentChanged(styleUpdater);

        GridLayoutManager layoutManager = columns.getLayoutManager();
        // This check throws if the recycler has no GridLayoutManager by the time the span lookup
        // is installed.
        Intrinsics.checkNotNull(layoutManager);
        Intrinsics.checkNotNullExpressionValue(layoutManager, "layoutManager!!");
        layoutManager.setSpanSizeLookup(new StyledSpanSizeLookup(adapter, layoutManager));

        // EmptyListCheck returns true for a null or empty list, so the placeholder shows both
        // before the first value and for an empty result.
        this.getShowPlaceholderFunction().setValue(EmptyListCheck.INSTANCE);
        this.getAttribute().setSource(marked);
    }

}
