/*
 * Serves as the getter behind UserListAggregationFieldReader.getTaglineText. It reads the entity's
 * tagline from the given property model for the stored user and returns the model's Field2
 * unchanged. Model and entity must be non-null.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListTextGetter extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>> {

    public final User user;

    public UserListTextGetter(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Field2 invoke(PropertyModel $receiver, Entity entity) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(entity, "it");
        return $receiver.getTaglineText(this.user, entity);
    }
}
