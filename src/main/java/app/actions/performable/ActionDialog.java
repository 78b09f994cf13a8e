/*
 * Builds an alert dialog whose only view is a vertical RecyclerView listing the enabled actions of
 * an observed action set. The constructor maps each set to its enabled actions with ItemsSelector,
 * then through QuantityMapper and ValueExtractor, and feeds the result to a FieldRecyclerAdapter
 * with a progress-bar item as the empty item. Each row is a HeaderBar filled by ActionBinder. Its
 * click listener comes from ClickListenerFactory and reaches back through the binder to the dialog
 * that create() stores. A click before create() finds no dialog and skips the dismissal.
 */
package app.actions.performable;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.async.Observable;
import app.dataflow.Field2;
import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.ui.binding.ImageBindings;
import app.ui.gallery.HeaderBar;
import app.ui.list.ItemsMapper;
import app.ui.list.ProgressBarType;
import app.ui.list.QuantityMapper;
import app.ui.list.ValueExtractor;
import app.ui.util.ColorScheme;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActionDialog extends AlertDialog.Builder {

    public final Observable<List<PerformableAction>> items;

    public ActionDialog(@NotNull Context context,
                  @NotNull Observable<? extends PerformableActionSet> actions){
        // The theme id passed to the builder is the default color scheme's background value,
        // unboxed from a Number.
        super(context, ((Number) ColorScheme.DEFAULT.background().getValue()).intValue());
        // flatMap with ItemsSelector yields the enabled-actions observable of each emitted set.
        // The raw cast bridges the selector's wildcard list type to the field's type.
        items = (Observable) actions.flatMap(ItemsSelector.INSTANCE);
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        Observable<List<PerformableAction>> items = this.items;
        IdProvider idProvider = IdProvider.INSTANCE;

        // Creates a fresh HeaderBar for each row. It uses the constructor's context rather than
        // its argument, and applies the background style defaults.
        class HeaderBarCreator extends Lambda<HeaderBar> implements Function1<Context, HeaderBar> {
            @Override
            public HeaderBar invoke(Context it) {
                HeaderBar headerBar = new HeaderBar(context);
                ViewStyles.applyBackgroundStyleWithDefaults(headerBar, null, 2);
                return headerBar;
            }

            HeaderBarCreator() {
                // Arity 1 matches Function1.
                super(1);
            }
        }

        HeaderBarCreator viewCreator = new HeaderBarCreator();

        ActionBinder actionBinder = new ActionBinder();
        // Pairs the row factory with the binder, so every row of this type is created and filled
        // the same way.
        ViewType<PerformableAction, HeaderBar> viewType = new ViewType<>(viewCreator, actionBinder);
        // IdProvider makes each item id the action's hash code, widened to a long.
        Observable quantities = FlowOpsKt.map(items, new QuantityMapper(idProvider, viewType));
        Observable itemFlow = FlowOpsKt.map(quantities, ValueExtractor.instance);
        // The id -1 and the progress-bar type give ItemsMapper an item distinct from any action
        // row, used as its empty item.
        ModelItem itemEmpty = new ModelItem(null, -1L, ProgressBarType.instance);

        Field2 field = itemFlow.asFlow().flatMap(new ItemsMapper(itemEmpty));
        FieldRecyclerAdapter fieldRecyclerAdapter = new FieldRecyclerAdapter(field, null);
        view.setAdapter(fieldRecyclerAdapter);
        this.setView(view);

    }

    /**
     * Binds a {@link PerformableAction} to the {@link HeaderBar} that shows it.
     */
    final class ActionBinder extends Lambda<Unit> implements Function2<HeaderBar, PerformableAction, Unit> {
        @Override
        public Unit invoke(HeaderBar view, PerformableAction action) {
            // Fills the row: the title gets the action name, and the logo gets the icon and the
            // default tint. The click listener is derived from the performer, so a null handler
            // leaves the row with no listener.
            ImageBindings.setTextWithDefaults((TextView) view.getTitle().getValue(), action.actionName, false, 2);
            ImageBindings.setImageDefaults$default((ImageView) view.getLogo().getValue(), action.actionIcon, null, 2);
            ViewStyles.applyImageTintWithDefaults((ImageView) view.getLogo().getValue(), null, 2);
            ViewBindingsKt.setOnClickListener(view, action.performer.mapSafe(new ClickListenerFactory(this)).toFlow());
            return Unit.INSTANCE;
        }

        /**
         * The dialog whose actions this binder binds.
         */
        ActionDialog getDialog() {
            // Exposes the enclosing builder, so a click listener can reach the dialog field
            // through the binder.
            return ActionDialog.this;
        }

        ActionBinder() {
            super(2);
        }
    }

    /**
     * Creates the dialog; a builder can create only one.
     */
    @NotNull
    @Override
    public AlertDialog create() {
        // A second create() throws, because the single dialog field is what every row's listener
        // dismisses.
        if (this.dialog != null) {
            throw new IllegalStateException();
        }
        AlertDialog created = super.create();
        this.dialog = created;
        return created;
    }

    /**
     * Null until create() runs. It is read on each click by ActionClickListener.
     */
    public AlertDialog dialog;

}
