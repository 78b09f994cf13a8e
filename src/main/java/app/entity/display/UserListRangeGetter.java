/*
 * Serves as the getter behind UserListAggregationFieldReader.getDateRange. It asks the given
 * property model for the entity's date range, a pair of Temporal values, for the stored user.
 * Model and entity must be non-null, while the user is passed as stored without a check.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListRangeGetter extends Lambda<Observable<? extends Pair<? extends Temporal, ? extends Temporal>>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends Pair<? extends Temporal, ? extends Temporal>>> {

    public final User user;

    public UserListRangeGetter(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Observable invoke(PropertyModel $receiver, Entity entity) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(entity, "it");
        return $receiver.getDateRange(this.user, entity);
    }
}
