/*
 * Two-argument function that asks a property model for an entity's progress badge, passing the
 * user captured at construction.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserItemMapper extends Lambda<Observable<? extends Image2>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends Image2>> {
	public final User user;
	
	public UserItemMapper(final User user) {
		super(2);
		this.user = user;
	}
	
	@NonNull
	@Override
	public Observable<Image2> invoke(@NonNull final PropertyModel<? super Entity> $receiver, @NonNull final Entity it) {
		// Returns whatever the model's getProgressBadge produces; a null there is not replaced.
		return $receiver.getProgressBadge(user, it);
	}
}
