/*
 * Maps a property model and an entity to that model's year-text field for one fixed user, which is
 * captured at construction and reused on every invoke call.
 */
package app.entity.display;

import app.entity.Entity;
import app.entity.display2.PropertyModel;
import app.dataflow.Field2;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VideoItemMapper extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>> {
    public final User user;

    public VideoItemMapper(User user) {
        // The value 2 is the arity, matching the two invoke parameters.
        super(2);
        this.user = user;
    }

    @Override
    public Field2<? extends String> invoke(PropertyModel<? super Entity> propertyModel, Entity it) {
        return propertyModel.getYearText(user, it);
    }
}
