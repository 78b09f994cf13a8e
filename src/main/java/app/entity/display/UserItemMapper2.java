/*
 * Maps a property model and an entity to that model's display name for one fixed user, acting as a
 * two-argument function. The user is captured at construction and passed on every call, so each
 * mapper serves exactly one user.
 */
package app.entity.display;

import app.entity.Entity;
import app.entity.display2.PropertyModel;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserItemMapper2 extends Lambda<Observable<? extends CharSequence>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends CharSequence>> {
    public final User user;

    public UserItemMapper2(User user) {
        // The value 2 is the arity of invoke.
        super(2);
        this.user = user;
    }

    @Override
    public Observable<? extends CharSequence> invoke(PropertyModel<? super Entity> propertyModel, Entity it) {
        // Whether the result is null depends entirely on the model's getDisplayName.
        return propertyModel.getDisplayName(user, it);
    }
}
