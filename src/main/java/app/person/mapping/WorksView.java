/*
 * Shows a person's works as a vertical list with a floating button anchored at the bottom centre.
 * The list items come from the works observable through BuildItemsAction: one card per subject,
 * bound by BindWorkItemAction, plus a count label when the person has more entities than are
 * listed. The button's click listener is rebuilt from each WorksInfo value, and a click calls
 * openPersonWorks, which starts the works screen for that person's uid. Both the count label and
 * the button read the same observable that feeds the list.
 */
package app.person.mapping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvorix.android.everyfad.screen.worksScreen.WorksStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.DrawableIds;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.dataflow.Field2;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.Person;
import app.entity.accessor.ReleaseDateProvider;
import app.menu.icons.ClickHandler;
import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.ui.binding.ImageBindings;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.theme.DesignApplication;
import app.ui.util.ColorScheme;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.widget2.RecyclerList;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.util.ViewUtils;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A view listing works, with a button that opens the full works screen of the person
 */
public final class WorksView extends FrameLayout {

    /**
     * Single source for the list items, the count label text and the button's click target.
     */
    public final Observable<WorksInfo> works;
    public final RecyclerList list;
    /**
     * 40dp in pixels; it sets the button size and, halved, the list's margins.
     */
    public final int buttonSize;

    public WorksView(Context context, Observable<WorksInfo> works) {
        super(context);
        this.works = works;
        buttonSize = ViewUtils.dpToPx(this, 40);
        RecyclerList recyclerList = new RecyclerList(context);
        recyclerList.setOrientation(1);
        ViewUtils.applyListDefaults(recyclerList);
        ViewUtils.setVerticalPadding(recyclerList, ViewUtils.dpToPx(recyclerList, 4));
        int i0 = ViewUtils.dpToPx(recyclerList, 4);
        ViewUtils.setTopMargin(recyclerList, buttonSize / 2 + i0);

        // Work rows are created by CreateTileFunction and bound by BindWorkItemAction; the count
        // label has no binder because CreateLabelFunction binds its own text to works.
        ViewType workViewType = new ViewType<>(CreateTileFunction.INSTANCE, BindWorkItemAction.INSTANCE);
        ViewType countViewType = new ViewType<>(new CreateLabelFunction(), null, 2);
        // Each WorksInfo value becomes a fresh item list; the field falls back to an empty list.
        Field2 items = FlowOpsKt.valueOr(this.works.mapTo(new BuildItemsAction(workViewType, countViewType)), EmptyList.INSTANCE);
        recyclerList.setAdapter(new FieldRecyclerAdapter<>(items, null));
        list = recyclerList;

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The list stops half a button above the frame's bottom edge, which leaves room for the
        // bottom-centred button.
        layoutParams.bottomMargin = buttonSize / 2;
        addView(list, layoutParams);
        FloatingActionButton actionButton = new FloatingActionButton(context);
        actionButton.setCustomSize(buttonSize);
        // The background tint follows the default scheme's accent colour.
        ViewUtils.bind(actionButton, ColorScheme.DEFAULT.accent, FabTintAction.BACKGROUND_TINT);
        // The icon tint uses a fixed ARGB constant while the dark theme is on, and otherwise the
        // colour from ColorUtils.darken.
        ViewUtils.bind(actionButton, ViewStyles.darkThemeEnabled.map(enabled -> ((Boolean) enabled) ? 0xFFBDBDBD : ColorUtils.darken(context)), FabTintAction.ICON_TINT);
        actionButton.setCompatElevation(Dimens.dpToPxFloat(4.0F));
        actionButton.setImageResource(DrawableIds.ic_expand_more_black_24dp);
        // Each new WorksInfo value yields a new listener, so a click always uses the latest
        // person.
        ViewBindingsKt.setOnClickListener(actionButton, this.works.mapTo((context1, f) -> new WorksClickListener(WorksView.this, (WorksInfo) f)).toFlow());
        LayoutParams fabLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(actionButton, fabLayoutParams);
    }

    /**
     * Requires an initialized DesignApplication, or it throws NotInitializedException; it passes
     * the person's uid under EXTRA_PERSON_UID and starts WorksStackItem on the view's context.
     */
    public static final void openPersonWorks(WorksView view1, WorksInfo w) {
        Context context = view1.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Person person = w.person;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(person, "person");
        DesignApplication instance = DesignApplication.instance;
        if (instance == null) {
            throw new NotInitializedException(DesignApplication.class);
        }
        Intrinsics.checkNotNullParameter(person, "person");
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_PERSON_UID", person.getUid());
        DesignApplication.startItemOn$default(instance, context, WorksStackItem.class, arguments, 0, null, 24);
    }

    /**
     * Shared creator for work rows; each row is a new WorkRowView with card styling.
     */
    public static final class CreateTileFunction extends Lambda<WorkRowView> implements Function1<Context, WorkRowView> {

        public static final CreateTileFunction INSTANCE = new CreateTileFunction();

        public CreateTileFunction() {
            super(1);
        }

        @Override
        public WorkRowView invoke(Context it) {
            Intrinsics.checkNotNullParameter(it, "it");
            WorkRowView tile = new WorkRowView(it);
            ViewStyles.applyCardStyle(tile);
            return tile;
        }

    }

    /**
     * An inner class because it reads getWorks(); the label has 16dp padding on every side and an
     * 8dp top margin, and its text comes from WorkCountText.
     */
    private final class CreateLabelFunction extends Lambda<TextView> implements Function1<Context, TextView> {

        CreateLabelFunction() {
            super(1);
        }

        @Override
        public TextView invoke(Context context) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            TextView label = new TextView(context);
            ViewStyles.applyTextStyle(label);
            int padding = ViewUtils.dpToPx(label, 16);
            label.setPadding(padding, padding, padding, padding);
            ViewUtils.setTopMargin(label, ViewUtils.dpToPx(label, 8));
            label.setGravity(Gravity.CENTER);
            ImageBindings.setTextWithDefaults(label, getWorks().mapTo(WorkCountText.INSTANCE), false, 2);
            return label;
        }

    }

    /**
     * Binds a (user, subject, entries) row: click actions and summary come from the row's binding,
     * the tertiary line joins each entry's role label, and the primary line shows a year.
     */
    public static final class BindWorkItemAction extends Lambda<Unit> implements Function2<WorkRowView, Triple<? extends User, ? extends Entity, ? extends List<? extends WorkEntry<?>>>, Unit> {

        public static final BindWorkItemAction INSTANCE = new BindWorkItemAction();

        public BindWorkItemAction() {
            super(2);
        }

        @Override
        public Unit invoke(WorkRowView view, Triple<? extends User, ? extends Entity, ? extends List<? extends WorkEntry<?>>> item) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(item, "item");
            User user = item.getFirst();
            Entity subject = item.getSecond();
            List workEntries = item.getThird();
            Intrinsics.checkNotNullParameter(subject, "subject");
            Intrinsics.checkNotNullParameter(workEntries, "workEntries");
            Observable<ClickHandler> clickAction = view.binding.getActions(user, subject);
            // When the binding offers no actions for this subject, null is passed through
            // orNullDefault.
            ViewBindingsKt.setOnClickListener(view, FlowKt.orNullDefault(clickAction != null ? ViewUtils.toClickListeners(clickAction, false, 1).toFlow() : null));
            ImageBindings.setTextWithDefaults(view.secondaryView, FlowOpsKt.orDefaultFlow(view.binding.getSummary(user, subject)), false, 2);
            Retryable workSubtitle = FlowOpsKt.mapEach(workEntries, WorkRoleLabel.INSTANCE).mapTo(new RoleListJoiner(view));
            ImageBindings.setText(view.tertiaryView, workSubtitle, true);
            TextView textView;
            Retryable subtitleField;
            // Subjects that provide a release date show a label built from it; other subjects show
            // a year range built from the binding's date range. Both results go into the primary
            // view.
            if (subject instanceof ReleaseDateProvider) {
                textView = view.primaryView;
                subtitleField = FlowOpsKt.orDefaultFlow(((ReleaseDateProvider) subject).getReleaseDate(user)).flatMap(new ReleaseYearLabel(subject, user));
            } else {
                textView = view.primaryView;
                subtitleField = FlowOpsKt.orDefaultFlow(view.binding.getDateRange(user, subject)).flatMap(YearRangeLabel.INSTANCE);
            }
            ImageBindings.setTextWithDefaults(textView, subtitleField, false, 2);
            return Unit.INSTANCE;
        }

    }

    /**
     * Turns a WorksInfo into adapter items in map order; each row's id is its map entry's hash
     * code.
     */
    public static final class BuildItemsAction extends Lambda<ArrayList<ModelItem<? extends Object>>> implements Function2<WorkContext, WorksInfo, ArrayList<ModelItem<? extends Object>>> {

        public final ViewType workType;
        public final ViewType countType;

        public BuildItemsAction(ViewType workType, ViewType countType) {
            super(2);
            this.workType = workType;
            this.countType = countType;
        }

        @Override
        public ArrayList<ModelItem<? extends Object>> invoke(WorkContext context, WorksInfo w) {
            Intrinsics.checkNotNullParameter(context, "$receiver");
            Intrinsics.checkNotNullParameter(w, "w");
            Map worksMap = w.works;
            ArrayList items = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) worksMap.entrySet()) {
                items.add(new ModelItem(
                        new Triple<>(w.forUser, entry.getKey(), entry.getValue()),
                        entry.hashCode(), this.workType));
            }

            // The count row is added only when fewer subjects are listed than the total: 3
            // subjects of 10 give 4 items, while 10 of 10 give 10.
            if (w.works.size() < w.totalEntityCount) {
                items.add(new ModelItem(null, 0L, this.countType));
            }
            return items;
        }

    }

    /**
     * Kind 0 sets the background tint and kind 1 sets the icon tint; any other kind throws a
     * NullPointerException through throw null.
     */
    public static final class FabTintAction extends Lambda<Unit> implements Function2<FloatingActionButton, Integer, Unit> {

        public static final FabTintAction BACKGROUND_TINT = new FabTintAction(0);
        public static final FabTintAction ICON_TINT = new FabTintAction(1);

        public final int kind;

        public FabTintAction(int kind) {
            super(2);
            this.kind = kind;
        }

        @Override
        public final Unit invoke(FloatingActionButton button, Integer color) {
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                // Unboxing the colour means a null value throws a NullPointerException.
                int argb = ((Number) color).intValue();
                Intrinsics.checkNotNullParameter(button, "$receiver");
                button.setSupportImageTintList(ColorStateList.valueOf(argb));
                return Unit.INSTANCE;
            }
            int argb = ((Number) color).intValue();
            Intrinsics.checkNotNullParameter(button, "$receiver");
            button.setBackgroundTintList(ColorStateList.valueOf(argb));
            return Unit.INSTANCE;
        }
    }

    /**
     * CreateLabelFunction uses this to bind the count label to the same observable as the list.
     */
    public final Observable<WorksInfo> getWorks() {
        return works;
    }
}
