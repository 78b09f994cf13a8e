/*
 * Two-argument function that asks a property model for an entity's click actions on behalf of the
 * user captured at construction.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserAggregateMapper extends Lambda<Observable<? extends ClickHandler>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends ClickHandler>> {
	public final User user;
	
	public UserAggregateMapper(final User user) {
		super(2);
		this.user = user;
	}
	
	@NonNull
	@Override
	public Observable<ClickHandler> invoke(@NonNull final PropertyModel<? super Entity> $receiver, @NonNull final Entity it) {
		// The result is exactly what the model's getActions returns; no fallback is applied here.
		return $receiver.getActions(user, it);
	}
}
