/*
 * A function whose receiver is the property model. It only checks that the model and the entity
 * are non-null, then passes both, with the stored user, to getRuntimeText and returns the Field2
 * as it comes. Because the user is fixed at construction, one instance can serve every entity for
 * that user.
 */
package app.entity.display;

import app.dataflow.Field2;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Captures one user and produces the runtime text for that user on each entity it is given.
 */
public final class UserLinkLambda extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>> {
    public final User user;

    public UserLinkLambda(User user) {
        super(2);
        this.user = user;
    }

    public final Field2<? extends String> invoke(PropertyModel<? super Entity> receiver, Entity it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return receiver.getRuntimeText(this.user, it);
    }
}
