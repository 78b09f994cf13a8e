/*
 * Display-options syncer for a list-user aggregation. It reads the aggregation's stored display
 * options for the holder's user, and records changes as a saved
 * ListSetEntitiesDisplayOptionsEvent. The subject handed to the superclass is the aggregation
 * passed through FlowKt.attributeOfValue.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.ViewStyle;

import app.data.async.Observable;
import app.entity.Entity;
import app.event.list.ListSetEntitiesDisplayOptionsEvent;
import app.filter.Filter2;
import app.filter.rating.Sorter2;
import data.result.transform.FlowKt;
import org.threeten.bp.Instant;

public final class AggregationDisplayInfo extends DisplayOptionsSyncer {
    @Override
    public Observable getDisplayOptions(Entity subject) {
        // The cast throws ClassCastException for any other entity type, and the check after it
        // rejects a null subject.
        ListUser_Aggregation aggregation = (ListUser_Aggregation) subject;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aggregation, "subject");
        return aggregation.displayOptions(infoHolder.user);
    }

    @Override
    public void apply(User user, Entity entity, Filter2 filter, Sorter2 sorter, ViewStyle viewStyle, EntitiesDisplayOptions entitiesDisplayOptions) {
        ListUser_Aggregation listUser_Aggregation = (ListUser_Aggregation) entity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        // A null aggregation makes apply a no-op: no event is saved. The settings syncer instead
        // creates its missing target first.
        if (listUser_Aggregation != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listUser_Aggregation, "listUser_Aggregation");
            // The event is stamped with the current instant and saved at once, carrying the
            // filter, sorter, view style and full options object as given.
            Instant now = Instant.now();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(now, "Instant.now()");
            new ListSetEntitiesDisplayOptionsEvent(user, now, listUser_Aggregation, filter, sorter, viewStyle, entitiesDisplayOptions).save();
        }
    }

    public AggregationDisplayInfo(ListUser_Aggregation list, DisplayInfoHolder<?> infoHolder) {
        super(FlowKt.attributeOfValue(list), infoHolder);
    }
}
