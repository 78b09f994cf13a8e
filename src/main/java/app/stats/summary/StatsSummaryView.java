/*
 * Shows a titled, short list of a usage series' items with proportional bars, a "view all" footer
 * and a dialog that lists every item. Setting stat drives everything: entries derives sorted
 * (series, item) pairs from it, the title follows it, and the inline list shows only the first
 * shownLimit entries. Tapping the layout opens showAllDialog, which reuses the same entries
 * without the limit. Each row is a StatItemView whose bind connects its title, icon, subtitle, bar
 * and click handler to the item's observables.
 */
package app.stats.summary;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StringResources2;
import app.usage.series.TitleBuilder;
import app.usage.series.UsageSeries;
import view.binding.ViewBindings;
import app.ui.gallery.HeaderBar;
import app.ui.util.ColorUtils;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.core.dataflow.ui.DialogBuilder;
import app.dataflow.android.LifecycleOwners;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.recycler.fields.FieldRecyclerAdapter;
import app.data.async.LoadState;
import app.data.async.Marked;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.ElementAt;
import data.result.transform.FlowKt;
import data.result.transform.NumberToFloat;
import app.dataflow.field.ObservableField;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class StatsSummaryView extends LinearLayout {

    /**
     * Empty until a series is set; the title, entries and dialog message are all flat-mapped from
     * it, so replacing the series rebinds them together.
     */
    public final MutableObservable<UsageSeries<?>> stat = FlowKt.emptyState();

    /**
     * Sorted (series, item) pairs for the current series, shared by the inline list and the
     * dialog.
     */
    public final Marked<List<Pair<UsageSeries<?>, UsageSeries.Info<Object>>>> entries;

    /**
     * Row cap for the inline list, starting at 3; the dialog ignores it. With 7 entries and a
     * limit of 3, the inline list shows the first 3.
     */
    public final MutableObservable<Integer> shownLimit = FlowKt.stateOf(3);

    public final Marked<List<Pair<UsageSeries<?>, UsageSeries.Info<Object>>>> getEntries() { return entries; }

    public final MutableObservable<Integer> getShownLimit() { return shownLimit; }

    public final MutableObservable<UsageSeries<?>> getStat() { return stat; }

    public final Field2<Boolean> getPreferCount() { return preferCount; }

    public StatsSummaryView(@NotNull Context context,
                            @NotNull Field2<Boolean> preferCount) {
        super(context);
        // preferCount is stored before entries is built because the sort and every row binding
        // read it.
        this.preferCount = preferCount;
        // The series' classes are paired with the series, passed to ViewUtils.sortedByInfo with
        // preferCount and the item selector, then delayed by 250 ms.
        entries = (Marked) ViewUtils.sortedByInfo(
                        stat.flatMap(StatEntriesSelector.INSTANCE),
                        preferCount,
                        StatItemSelector.INSTANCE)
                .delayBy(250L);
        ViewUtils.setupView(this);
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);

        TextView titleView = new TextView(context, null, android.R.attr.textAppearanceLarge);
        ViewStyles.applyTextStyleWithDefaults(titleView, null, 2);
        int titlePadding = Dimens.DP8;
        titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        // The title text follows the current series through StatTitleSelector.
        ImageBindings.bindText(
                titleView,
                stat.flatMap(StatTitleSelector.INSTANCE),
                false, 2);

        addView(titleView);

        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // Adds and removes take 250 ms and moves take 500 ms, so reordering animates more slowly
        // than rows appearing or leaving.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(250L);
        animator.setRemoveDuration(250L);
        animator.setMoveDuration(500L);
        listView.setItemAnimator(animator);
        // The adapter gets the limited entries, or an empty list while they are not loaded, and
        // keys rows by StatEntryHashKey.
        listView.setAdapter(
                FieldRecyclerAdapter.create(
                        FlowOpsKt.valueOr(
                                // only the first shownLimit entries are listed here
                                FlowKt.combineAttributes(
                                        new Observable[]{entries, shownLimit},
                                        LoadState.inactive,
                                        new ElementAt()),
                                EmptyList.INSTANCE
                        ),
                        StatEntryHashKey.INSTANCE,
                        new Function1<Context, StatItemView>() {
                            @Override
                            public StatItemView invoke(Context it) {
                                // The row is built from the constructor's context; the
                                // adapter-supplied argument is not used.
                                return new StatItemView(context);
                            }

                        },
                        new Function2<StatItemView, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Unit>() {
                            @Override
                            public Unit invoke(StatItemView statView, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> pair) {
                                // The static bind forwards a null onClick, so tapping an inline
                                // row runs only the item's open action.
                                StatItemView.bind(statView,
                                        pair.getFirst(), pair.getSecond(),
                                        getPreferCount(), null, 8);
                                return Unit.INSTANCE;
                            }
                        })
        );
        addView(listView);

        // The footer text view comes from this view's shared factory; its scope supplies the
        // context and the action that places the view.
        PrefetchViewFactory pendingView = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider host = pendingView.scope;
        View moreView = (View) pendingView.factory.invoke(host.context);

        TextView moreText = (TextView) moreView;
        moreText.setGravity(Gravity.CENTER);

        ViewStyles.applyTextStyleWithDefaults(moreText, null, 2);
        int morePadding = Dimens.DP8;
        moreText.setPadding(morePadding, morePadding, morePadding, morePadding);

        moreText.setText(StringResources2.utils_common_view_all);
        // adds the "view all" footer to this layout
        host.action.invoke(moreView);

        // Tapping this layout opens the dialog with every entry.
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        showAllDialog(StatsSummaryView.this);
                    }
                }
        );
    }

    /**
     * Builds and shows a dialog whose message is the series name and whose body lists every entry
     * of summaryView without the shownLimit cap.
     */
    public static final void showAllDialog(StatsSummaryView summaryView) {
        Context context = summaryView.getContext();

        DialogBuilder builder = ViewStyles.createStyledContext(context, null, 2);
        builder.messageField.set(summaryView.stat.flatMap(StatSubtitleSelector.INSTANCE).toFlow());
        // The OK button has no listener, and AlertDialog dismisses itself after a button press.
        builder.setPositiveButton(android.R.string.ok, null);

        // The dialog is created before the adapter because StatDialogBinder must hold it to
        // dismiss on row taps.
        AlertDialog dialog = builder.create();

        RecyclerView list = new RecyclerView(summaryView.getContext());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // Unlike the inline list, these entries are not cut by ElementAt, and an unloaded state
        // shows as an empty list.
        list.setAdapter(
                FieldRecyclerAdapter.create(
                        (Field2) FlowOpsKt.valueOr(summaryView.entries, EmptyList.INSTANCE),
                        StatPairHashKey.INSTANCE,
                        StatItemViewFactory.INSTANCE,
                        new StatDialogBinder(dialog, summaryView))
        );
        // The list is set as the view before show so it is part of the content when the dialog
        // appears.
        dialog.setView(list);
        dialog.show();
    }

    /**
     * A header bar row with a faint accent bar behind it whose width follows the item's ratio;
     * progress drives fraction through ProgressSetter.
     */
    public static final class StatItemView extends HeaderBar {

        /**
         * Starts at 0, so a new row draws no bar until bind supplies a ratio.
         */
        public final WritableField<Float> progress = new ObservableField<>(0.0f);

        public final Paint barPaint;
        /**
         * Share of the width the bar covers, written by ProgressSetter and read in draw.
         */
        public float fraction;
        public final RectF barRect = new RectF();

        public StatItemView(@NotNull Context context) {
            super(context);
            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            barPaint.setColor(ColorUtils.getAccentColor(context));
            // Alpha 32 of 255 makes the bar about 12.5% opaque.
            barPaint.setAlpha(32);
            setSmall(true);
            setSmallLogo(false);
            ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);
            // Clearing the will-not-draw flag makes Android call draw on this view, so the bar is
            // painted.
            setWillNotDraw(false);

            LifecycleOwners.getAsViewLifecycleOwner(this).listening = false;

            // Each new progress value is pushed through ProgressSetter, which updates fraction and
            // invalidates.
            ViewUtils.bind(
                    this,
                    progress,
                    ProgressSetter.INSTANCE
            );
        }

        /**
         * Binds the name as the title, the icon or a default as the logo, the count and runtime
         * strings as the subtitle, the ratio as the bar, and the click handler.
         */
        public final void bind(
                @NotNull UsageSeries<?> stat,
                @NotNull UsageSeries.Info<?> item,
                @NotNull Field2<Boolean> preferCount,
                @Nullable Function0<Unit> onClick) {

            ImageBindings.bindText(
                    (TextView) getTitle().getValue(),
                    item.name,
                    false, 2);

            ImageBindings.setImageDefaults(
                    (ImageView) getLogo().getValue(),
                    FlowOpsKt.orDefaultFlow(item.icon),
                    null, 2);

            // TitleBuilder combines preferCount with the long and short count strings and the
            // runtime values, with absent runtime flows defaulted, into the subtitle text.
            ImageBindings.bindText(
                    (TextView) getSubtitle().getValue(),
                    FlowKt.combineAttributesDefault(
                            new Observable[]{
                                    FlowKt.async(preferCount),
                                    item.countLongString,
                                    item.countShortString,
                                    FlowOpsKt.orDefaultFlow(item.runtime),
                                    FlowOpsKt.orDefaultFlow(item.runtimeShortText),
                                    FlowOpsKt.orDefaultFlow(item.runtimeLongText)},
                            new TitleBuilder()
                    ),
                    false, 2);

            // The ratio from computeRatio is converted to float and reads 0 while not loaded; a
            // spring follows it so the bar animates toward each new value.
            progress.bindTo(ViewUtils.springFollowing(
                    FlowOpsKt.valueOr(FlowKt.mapWith(
                            stat.computeRatio(preferCount, item),
                            LoadState.inactive,
                            NumberToFloat.INSTANCE), 0.0F),
                    AnimationStarter.INSTANCE)
            );

            // ClickHandlerFactory yields null when there is neither onClick nor an open action,
            // which leaves the row without a listener.
            ViewBindingsKt.setOnClickListener(
                    this,
                    FlowOpsKt.orDefaultFlow(item.openActionPerformer)
                            .mapSafe(new ClickHandlerFactory(onClick))
                            .toFlow()
            );
        }

        /**
         * Adapter entry point that forwards to the instance bind with a null onClick, so the
         * onClick and mask arguments have no effect.
         */
        public static void bind(
                StatItemView view,
                UsageSeries stat,
                UsageSeries.Info item,
                Field2 preferCount,
                Function0 onClick,
                int mask) {
            view.bind(stat, item, preferCount, null);
        }

        @Override
        public void draw(@NotNull Canvas canvas) {
            // The bar spans from the left edge to width times fraction over the full height; at
            // width 400 and fraction 0.25 it covers x from 0 to 100.
            barRect.set(
                    0.0f,
                    0.0f,
                    (float) this.getWidth() * this.fraction,
                    (float) this.getHeight()
            );

            canvas.drawRect(
                    barRect,
                    barPaint
            );

            // Calling super after drawing the bar paints the header's content over it.
            super.draw(canvas);
        }

    }

    /**
     * Shared toggle read by the sort, each row's subtitle and its ratio; the dialog reads it
     * through getPreferCount.
     */
    public final Field2<Boolean> preferCount;
}
