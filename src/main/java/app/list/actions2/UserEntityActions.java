/*
 * Configures the report action for an entity as seen by a given user. The performer decides
 * availability from the report reasons enabled for the entity, and for posts it also requires that
 * the user is not the post's creator. The action icon opens a themed dialog that lists those
 * reasons in a recycler. Each row is bound with the dialog, context, reasons, entity and user. The
 * labels, the performed count and the flag icon are constants built at construction.
 */
package app.list.actions2;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import java.util.List;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.report.ReasonBinder;
import app.report.ReasonEnabledFilter;
import app.report.ReasonHash;
import app.report.ReasonViewFactory;
import app.report.ReportReason;
import app.entity.Attribute;
import app.entity.Entity;
import app.ui.gallery.BaseListView;
import app.menu.icons.ClickHandler;
import app.actions.performable.PerformableAction;
import app.ui.util.ViewStyles;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Retryable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.image.source.DrawableSource;
import app.view.binding.FlowOpsKt;
import app.recycler.fields.FieldRecyclerAdapter;
import app.util.CommonHelpers;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserEntityActions extends PerformableAction {

    /**
     * Wraps a click handler in a constant attribute. Every click recomputes the enabled reasons
     * and builds a new dialog, so no state is shared between clicks.
     */
    private static Observable actionIcon(User user, Entity entity) {
        return FlowKt.attributeOfValue(ClickHandler.Companion.invoke((context, output) -> {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(entity, "entity");
            Intrinsics.checkNotNullParameter(entity, "e");
            // Starts from every ReportReason value and keeps only the reasons the filter enables
            // for this entity.
            Observable reasons = FlowOpsKt.filterBy(kotlin.collections.ArraysKt.toList(ReportReason.values()), new ReasonEnabledFilter(entity));

            AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
            builder.setTitle(StringResources2.everyfad_report);
            builder.setNeutralButton(android.R.string.cancel, null);
            // The dialog is created before its content because the reason binder below takes it as
            // an argument.
            AlertDialog dialog = builder.create();

            BaseListView listView = new BaseListView<>(context);

            RecyclerView recyclerView = new RecyclerView(context);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The adapter shows an empty list until the reasons have a value.
            recyclerView.setAdapter(FieldRecyclerAdapter.create(FlowOpsKt.valueOr(reasons, kotlin.collections.EmptyList.INSTANCE),
                    ReasonHash.INSTANCE, new ReasonViewFactory(recyclerView),
                    new ReasonBinder(dialog, context, reasons, entity, user)));

            listView.addView(recyclerView);

            // The list view observes the same reason stream that feeds the adapter.
            listView.getAttribute().setSource(reasons);
            dialog.setView(listView);
            dialog.show();
            return Unit.INSTANCE;
        }));
    }

    /**
     * Builds the flag icon from the application resources and wraps it as a constant attribute
     * keyed by its source.
     */
    private static Observable reportIcon() {
        DrawableSource source = new DrawableSource(
                CommonHelpers.getApplicationResources("BaseApplication.get()",
                        "BaseApplication.get().resources"),
                DrawableIds.ic_flag_black_24dp);
        return CommonHelpers.wrapWithKeyAsAttribute(source, "source", source);
    }

    /**
     * For a post, the creator is combined with the enabled reasons, and the action is allowed only
     * when the creator differs from the user and at least one reason is enabled. For example, a
     * user viewing their own post gets false even when reasons are available.
     */
    private static Retryable performer(User user, Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        if (entity instanceof Post) {
            Attribute<User> creator = ((Post) entity).getUser();
            Intrinsics.checkNotNullParameter(entity, "e");
            return FlowKt.combineAttributesDefault(new Observable[]{creator,
                    FlowOpsKt.filterBy(kotlin.collections.ArraysKt.toList(ReportReason.values()),
                            new ReasonEnabledFilter(entity))}, (workContext, it) -> {
                User creator1 = (User) ((Loaded) CommonHelpers.getItemAt(workContext,
                        "$this$rawTransformSync", it, "list", 0)).value;
                List<ReportReason> reasons = (List<ReportReason>) ((Loaded) it.get(1)).value;
                // Because areEqual counts two nulls as equal, a null creator with a null user also
                // blocks reporting.
                return !Intrinsics.areEqual(creator1, user) && !reasons.isEmpty();
            });
        } else {
            Intrinsics.checkNotNullParameter(entity, "e");
            // Any other entity is reportable whenever at least one reason is enabled for it.
            return FlowOpsKt.filterBy(kotlin.collections.ArraysKt.toList(ReportReason.values()), new ReasonEnabledFilter(entity)).mapSafe(NonEmptyListFilter.INSTANCE);
        }
    }

    public UserEntityActions(User user, Entity entity) {
        // The short and full names both use the report string, the performed count is a constant
        // 0L, and two null states follow the action icon.
        super(true,
                performer(user, entity),
                FlowKt.attributeOfValue(true),
                FlowKt.attributeOfValue(false),
                FlowKt.attributeOfValue(0L),
                FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_report)),
                FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_report)),
                reportIcon(),
                UserEntityActions.actionIcon(user, entity),
                ConstantValueState.NULL_STATE,
                ConstantValueState.NULL_STATE, null, null, null, null, null, null, 129024);
    }
}
