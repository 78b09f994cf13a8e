/*
 * Captures one user and, for each entity it is given, returns the count badge that the receiving
 * property model reports for that user and entity, as an observable image. Both the model and the
 * entity must be non-null, and the result is returned exactly as the model produces it.
 */
package app.entity.display;

import app.data.async.Observable;
import app.image.request.Image2;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserIconLambda extends Lambda<Observable<? extends Image2>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends Image2>> {
	    public final User user;

	    public UserIconLambda(User user) {
	        super(2);
	        this.user = user;
	    }

	    public final Observable<? extends Image2> invoke(PropertyModel<? super Entity> receiver, Entity it) {
	        Intrinsics.checkNotNullParameter(receiver, "$receiver");
	        Intrinsics.checkNotNullParameter(it, "it");
	        return receiver.getCountBadge(this.user, it);
	    }
	}
