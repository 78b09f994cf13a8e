/*
 * Row model that shows one user list against one entity. Nearly every observable it passes to
 * PerformableAction comes from the entity's aggregation in that list, which is null when the
 * entity is absent. Nested function classes turn that value into an enabled flag, a 0/1 count, add
 * or remove labels and an icon. ListItemActionFactory combines the list, name, aggregation and
 * summary into the click handler, and getAggregation exposes the list aggregation to
 * AggregationProvider.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableAction;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import data.result.transform.NotNullCheck;
import app.entity.Entity;
import app.image.request.Image2;
import app.list.actions.AddRemoveLabelFunction;
import app.list.actions.DefaultListLabelFunction;
import app.list.actions.ListActionIconFactory;
import app.list.actions.ListIconSourceFunction;
import app.menu.icons.ClickHandler;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.util.CommonHelpers;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListItemModel extends PerformableAction implements AggregationProvider {
    /**
     * The list aggregation this row stands for; returned by getAggregation.
     */
    public final ListUser_Aggregation listAggregation;

    /**
     * Turns the entity's aggregation into a count of 1 when present and 0 when null, shared
     * through instance.
     */
    public static final class EntityCountFlag extends Lambda<Long> implements Function2<WorkContext, EntityUserList_Aggregation, Long> {
        public static final EntityCountFlag instance = new EntityCountFlag();

        public EntityCountFlag() {
            super(2);
        }

        @Override // kotlin.jvm.functions.Function2
        public Long invoke(WorkContext workContext, EntityUserList_Aggregation entityUserList_Aggregation) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            // For example, any non-null aggregation gives 1L and null gives 0L; no larger count is
            // possible here.
            return Long.valueOf(entityUserList_Aggregation != null ? 1 : 0);
        }
    }

    /**
     * Picks one of two booleans from the constructor by whether the aggregation is null; the model
     * passes its own whenAbsent and whenPresent straight through.
     */
    public static final class EntityPresenceFlag extends Lambda<Boolean> implements Function2<WorkContext, EntityUserList_Aggregation, Boolean> {
        public final boolean whenAbsent;
        public final boolean whenPresent;

        public EntityPresenceFlag(boolean whenAbsent, boolean whenPresent) {
            super(2);
            this.whenAbsent = whenAbsent;
            this.whenPresent = whenPresent;
        }

        @Override // kotlin.jvm.functions.Function2
        public Boolean invoke(WorkContext workContext, EntityUserList_Aggregation entityUserList_Aggregation) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            return Boolean.valueOf(entityUserList_Aggregation == null ? this.whenAbsent : this.whenPresent);
        }
    }

    /**
     * Builds the row's text attributes. Add mode is on when the entity has no aggregation in this
     * list, and the same mode is given to two sources: the list's default label through
     * DefaultListLabelFunction, and the list name through AddRemoveLabelFunction. The two
     * observables are merged into one with FlowKt.merge.
     */
    public static final class ListAttributesProvider extends Lambda<Observable<? extends String>> implements Function2<WorkContext, EntityUserList_Aggregation, Observable<? extends String>> {
        public final User user;
        public final ListUser_Aggregation listAggregation;

        public ListAttributesProvider(User user, ListUser_Aggregation listUser_Aggregation) {
            super(2);
            this.user = user;
            this.listAggregation = listUser_Aggregation;
        }

        @Override // kotlin.jvm.functions.Function2
        public Observable<? extends String> invoke(WorkContext workContext, EntityUserList_Aggregation entityUserList_Aggregation) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            User user = this.user;
            ListUser_Aggregation listUser_Aggregation = this.listAggregation;
            boolean addMode = entityUserList_Aggregation == null;
            // The captured aggregation is checked on each call, not at construction.
            Intrinsics.checkNotNullParameter(listUser_Aggregation, "lua");
            // Order matters for the merged result: the default label comes first, then the
            // name-based label.
            Observable[] attributes = {listUser_Aggregation.list(user).flatMap(new DefaultListLabelFunction(user, addMode)), ((Observable) listUser_Aggregation.getName(user)).mapTo(new AddRemoveLabelFunction(addMode))};
            Intrinsics.checkParameterIsNotNull(attributes, "attributes");
            return FlowKt.merge((java.util.List) kotlin.collections.ArraysKt.asList(attributes));
        }
    }

    /**
     * Builds the click handler from the combined loaded values, in the order the model's
     * constructor lists them: index 0 the list, 1 the list name, 2 the entity's aggregation (null
     * when absent), 3 the summary used as the label. It passes those values and itself to a new
     * ListEntryClickAction.
     */
    public static final class ListItemActionFactory extends Lambda<ClickHandler> implements Function2<WorkContext, java.util.List<? extends Loaded<? extends Object>>, ClickHandler> {
        public final User user;
        public final Entity entity;

        public ListItemActionFactory(User user, Entity entity) {
            super(2);
            this.user = user;
            this.entity = entity;
        }

        @Override // kotlin.jvm.functions.Function2
        public ClickHandler invoke(WorkContext workContext, java.util.List<? extends Loaded<? extends Object>> list) {
            // Element 0 is read through CommonHelpers.getItemAt, and indexes 1 to 3 are read
            // directly. The list must therefore hold at least four entries in that order, or an
            // index or a cast fails.
            Object obj = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransformSync", list, "list", 0)).value;
            Object obj2 = list.get(1).value;
            Object obj3 = list.get(2).value;
            CharSequence label = (CharSequence) list.get(3).value;
            EntityUserList_Aggregation aggregation = (EntityUserList_Aggregation) obj3;
            String name = (String) obj2;
            List entityList = (List) obj;
            return ClickHandler.factory.create(new ListEntryClickAction(aggregation, label, name, entityList, this));
        }
    }

    /**
     * Picks the row icon. Add mode is on when the aggregation is null, and the list observable is
     * flat-mapped through ListActionIconFactory with that mode, so each new aggregation value
     * builds a fresh icon observable from the list.
     */
    public static final class ListStateProvider extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, EntityUserList_Aggregation, Observable<? extends Image2>> {
        public final User user;
        public final ListUser_Aggregation listAggregation;

        public ListStateProvider(User user, ListUser_Aggregation listUser_Aggregation) {
            super(2);
            this.user = user;
            this.listAggregation = listUser_Aggregation;
        }

        @Override // kotlin.jvm.functions.Function2
        public Observable<? extends Image2> invoke(WorkContext workContext, EntityUserList_Aggregation entityUserList_Aggregation) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            User user = this.user;
            Observable<List> list = this.listAggregation.list(user);
            boolean addMode = entityUserList_Aggregation == null;
            Intrinsics.checkNotNullParameter(list, "list");
            return list.flatMap(new ListActionIconFactory(user, addMode));
        }
    }

    /**
     * entityListAggregationOrNull emits the entity's aggregation in the list, or null when the
     * entity is absent; whenAbsent and whenPresent give the enabled flag for each case.
     */
    public UserListItemModel(User user, Entity entity, boolean whenAbsent, boolean whenPresent, ListUser_Aggregation listUser_Aggregation, Observable<EntityUserList_Aggregation> observable, Observable<String> observable2) {
        // Java evaluates these arguments left to right, so start null-checks every reference
        // parameter before any is dereferenced. The aggregation observable feeds the presence
        // flag, not-null flag, count, labels and icon. The list, name, aggregation and the store's
        // summary for the user and entity are combined in exactly the index order
        // ListItemActionFactory reads. appInstance is resolved twice, once for the summary and
        // once for the list's actions.
        super(true, start(user, entity, listUser_Aggregation, observable, observable2), observable.mapTo(new EntityPresenceFlag(whenAbsent, whenPresent)), receiver(observable, "$this$isNotNull").mapTo(NotNullCheck.INSTANCE), observable.mapTo(EntityCountFlag.instance), observable2, observable.flatMap(new ListAttributesProvider(user, listUser_Aggregation)), nonNull(listUser_Aggregation.list(user), "list").flatMap(new ListIconSourceFunction(user)), FlowKt.combineAttributesDefault(new Observable[]{listUser_Aggregation.list(user), observable2, observable, FlowOpsKt.orDefaultFlow(appInstance().createStore().getSummary(user, entity))}, new ListItemActionFactory(user, entity)), ConstantValueState.NULL_STATE, appInstance().createStore().getActions(user, listUser_Aggregation), null, null, null, null, observable.flatMap(new ListStateProvider(user, listUser_Aggregation)), null, 96256);
        // Assigned only after super returns, so getAggregation yields null until then.
        this.listAggregation = listUser_Aggregation;
    }

    // Checks the constructor arguments before any of them is used.
    private static final Observable start(User user, Entity entity, ListUser_Aggregation listUser_Aggregation, Observable<EntityUserList_Aggregation> observable, Observable<String> observable2) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(listUser_Aggregation, "listAggregation");
        Intrinsics.checkNotNullParameter(observable, "entityListAggregationOrNull");
        Intrinsics.checkNotNullParameter(observable2, "listName");
        // Besides the checks, returns the Boolean.TRUE attribute used as the second super
        // argument.
        return FlowKt.attributeOfValue(Boolean.TRUE);
    }

    /**
     * Returns its argument unchanged after a null check, so the check can sit inline in the super
     * call; str names the value in the failure.
     */
    private static final Observable nonNull(Observable observable, String str) {
        Intrinsics.checkNotNullParameter(observable, str);
        return observable;
    }

    /**
     * Same as nonNull, but checks with checkParameterIsNotNull.
     */
    private static final Observable receiver(Observable observable, String str) {
        Intrinsics.checkParameterIsNotNull(observable, str);
        return observable;
    }

    /**
     * Throws NotInitializedException while BaseApplication.instance is unset, so building a model
     * before the application exists fails in the constructor.
     */
    private static final BaseApplication appInstance() {
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        return application;
    }

    @Override // app.list.actions2.AggregationProvider
    public ListUser_Aggregation getAggregation() {
        return this.listAggregation;
    }
}
