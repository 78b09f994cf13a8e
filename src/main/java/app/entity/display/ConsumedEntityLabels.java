/*
 * Supplies the text labels shown for consumed entities and, in the nested attributes class, the
 * actions offered for one consumed entity. The label methods build strings either from string
 * resources or from the year or month they are given. The nested class runs an asynchronous task
 * that always builds a delete action. If the entity attributes registered on the application
 * instance return a click handler for the same user and entity, it also builds an edit action.
 * Both lookups of the application instance throw when that instance has not been set.
 */
package app.entity.display;

import app.util.ViewUtils;
import android.text.format.DateUtils;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.entity.display2.EntityAttributes;
import app.menu.icons.ClickHandler;
import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.source.DrawableSource;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Pair;
import unnamed.ConsumedEntityDeleteDialog;
import app.image.request.SourceImage;

public class ConsumedEntityLabels<CE extends ConsumedEntity> extends DefaultObjectTypeInfo<CE> {

    /**
     * Returns only the year digits, for example 2021 gives "2021"; the count is ignored here,
     * unlike in subclasses that choose a plural form from it.
     */
    @Override
    public String getYearLabel(Class<? extends CE> valueType, org.threeten.bp.Year year, int count) {
        return String.valueOf(year.getValue());
    }

    /**
     * Gives the same result as getYearLabel: the year digits alone, with the count unused.
     */
    @Override
    public String getYearSummaryLabel(Class<? extends CE> valueType, org.threeten.bp.Year year, int count) {
        return String.valueOf(year.getValue());
    }

    @Override
    public String getMonthLabel(Class<? extends CE> valueType, org.threeten.bp.YearMonth yearWithMonth, int count) {
        // Takes local midnight on day 15 in the system default zone and converts it to epoch
        // milliseconds, so the formatted instant sits well inside the requested month.
        long time = org.threeten.bp.ZonedDateTime.of(yearWithMonth.atDay(15).atStartOfDay(), org.threeten.bp.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Passing the same instant as start and end, with flags that show month and year but no
        // day, yields a single month-and-year text.
        return DateUtils.formatDateRange(BaseApplication.get(), time, time, DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    @Override
    public String getSecondaryLabel(Class<? extends CE> valueType) {
        return ViewUtils.getString(StringResources2.everyfad_consumed_entity_consumption_date);
    }

    @Override
    public String getUnitLabel(Class<? extends CE> valueType) {
        // getUnitLabel and getHeaderLabel both return this same resource at this level; subclasses
        // override them separately.
        return ViewUtils.getString(StringResources2.everyfad_delete);
    }

    @Override
    public String getDayLabel(Class<? extends CE> valueType) {
        return ViewUtils.getString(StringResources2.utils_datetime_unspecified_date);
    }

    @Override
    public String getHeaderLabel(Class<? extends CE> valueType) {
        return ViewUtils.getString(StringResources2.everyfad_delete);
    }

    /**
     * Per-entity attributes for consumed entities: the consumption date comes from the entity
     * itself, and the actions come from an asynchronous task.
     */
    public static class ConsumedEntityRating<CE extends ConsumedEntity> extends EntityAttributes<CE> {
        @Override
        public Observable getConsumptionDate(User user, CE value) {
            // Delegates to the entity's own when(user), so the date depends on which user is
            // asked.
            return value.when(user);
        }

        @Override
        public Observable<PerformableActionSet> loadActions(User forUser, CE consumedEntity) {
            // Without a user no task is created, and callers receive null rather than an empty
            // action set.
            if (forUser == null)
                return null;

            // 3: default-argument mask, the first two parameters keep their defaults
            return FlowKt.createTask(false, null, ($receiver) -> {
                // The delete action is enabled and visible, not important, with priority 0 and no
                // source state.
                final Observable<Boolean> enabled = FlowKt.attributeOfValue(true);
                final Observable<Boolean> visible = FlowKt.attributeOfValue(true);
                final Observable<Boolean> important = FlowKt.attributeOfValue(false);
                final Observable<Long> priority = FlowKt.attributeOfValue(0L);
                final ConstantValueState source = ConstantValueState.NULL_STATE;

                final app.ui.explore.BaseApplication components = app.ui.explore.BaseApplication.instance;
                // The task needs the application instance to be set when it runs; otherwise it
                // fails with NotInitializedException.
                if (components == null) {
                    throw new BaseApplication.NotInitializedException(app.ui.explore.BaseApplication.class);
                }
                final WrappedObjectTypeInfo<Object> infos = components.getAdapterCache();
                // The runtime class, not CE, is the lookup key, so the header text comes from
                // whatever info the adapter cache holds for the concrete class.
                final Class valueType = consumedEntity.getClass();

                final Observable<String> headerLabel = FlowKt.attributeOfValue(infos.infoFor(valueType).getHeaderLabel(valueType));
                final DrawableSource deleteSource = new DrawableSource(BaseApplication.get().getResources(), DrawableIds.ic_delete_black_24dp);
                final Observable deleteSourceFlow = FlowKt.attributeOfValue(new SourceImage(deleteSource));
                // The click handler and the toastOnDismiss handler wrap dialogs for the same user
                // and entity that differ only in the leading int, 0 here and 1 below.
                final Observable<ClickHandler> deleteAction = FlowKt.attributeOfValue(ClickHandler.factory.createHandler(new ConsumedEntityDeleteDialog(0, forUser, consumedEntity)));
                final ConstantValueState unitLabel = ConstantValueState.NULL_STATE;
                final Observable<ClickHandler> toastOnDismiss = FlowKt.attributeOfValue(ClickHandler.factory.createHandler(new ConsumedEntityDeleteDialog(1, forUser, consumedEntity)));
                // 129024: default-argument mask covering the six trailing nulls
                final PerformableAction performableAction = new PerformableAction(true, enabled, visible, important, priority, source, headerLabel, deleteSourceFlow, deleteAction, unitLabel, toastOnDismiss, null, null, null, null, null, null, 129024);

                final app.ui.explore.BaseApplication actionComponents = app.ui.explore.BaseApplication.instance;
                if (actionComponents == null) {
                    throw new BaseApplication.NotInitializedException(app.ui.explore.BaseApplication.class);
                }
                // A null result means there is no edit handler, and the set then holds only the
                // delete action, mapped to 1.
                final Observable<ClickHandler> action = actionComponents.getEntityAttributes().getActions(forUser, consumedEntity);
                if (action == null) {
                    return new PerformableActionSet(FlowKt.attributeOfValue(kotlin.collections.MapsKt.mapOf(
                            new Pair<>(performableAction, FlowKt.attributeOfValue(1L))
                    )));
                }
                // The edit action uses the same handler for both handler slots and the common edit
                // label. It is mapped to 0 while delete keeps 1, so the map then has two entries.
                final DrawableSource editSource = new DrawableSource(BaseApplication.get().getResources(), DrawableIds.ic_edit_black_alt_24dp);
                return new PerformableActionSet((Observable) FlowKt.attributeOfValue(kotlin.collections.MapsKt.mapOf(new Pair[]{
                        new Pair<>(new PerformableAction(true, FlowKt.attributeOfValue(true), FlowKt.attributeOfValue(true), FlowKt.attributeOfValue(false), FlowKt.attributeOfValue(0L), ConstantValueState.NULL_STATE,
                                FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.utils_common_edit)),
                                FlowKt.attributeOfValue(new SourceImage(editSource)),
                                action,
                                ConstantValueState.NULL_STATE,
                                action,
                                null, null, null, null, null, null, 129024), FlowKt.attributeOfValue(0L)),
                        new Pair<>(performableAction, FlowKt.attributeOfValue(1L))
                })));
            }, 3, null);
        }
    }
}
