/*
 * Two-argument Kotlin function that asks a property model for an entity's summary, using the user
 * captured at construction; the constructor passes 2 to Lambda to match Function2's arity.
 */
package app.entity.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActedInUserMapper extends Lambda<Observable<? extends CharSequence>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends CharSequence>> {
	public final User user;
	
	public ActedInUserMapper(final User user) {
		super(2);
		this.user = user;
	}
	
	@Nullable
	@Override
	public Observable<CharSequence> invoke(@NonNull final PropertyModel<? super Entity> $receiver, @NonNull final Entity it) {
		// The model decides the summary; this class only supplies the stored user.
		return $receiver.getSummary(user, it);
	}
}
