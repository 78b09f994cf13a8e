/*
 * Serves as the getter behind UserListAggregationFieldReader.getDescription. Given a property
 * model and an entity, it returns that model's description for the stored user, so the aggregation
 * shows its entity's description. Model and entity must be non-null.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListNameGetter extends Lambda<Observable<? extends CharSequence>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends CharSequence>> {

    public final User user;

    public UserListNameGetter(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Observable invoke(PropertyModel $receiver, Entity entity) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(entity, "it");
        return $receiver.getDescription(this.user, entity);
    }
}
