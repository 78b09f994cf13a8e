/*
 * Two-argument function that reads an entity's status text from its property model for the stored
 * user.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserMetricMapper extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>> {
	public final User	user;
	
	public UserMetricMapper(final User user) {
		super(2);
		this.user = user;
	}
	
	@NonNull
	@Override
	public Field2<String> invoke(@NonNull final PropertyModel<? super Entity> $receiver, @NonNull final Entity it) {
		// Pure delegation to getStatusText with the stored user; no fallback is applied.
		return $receiver.getStatusText(user, it);
	}
}
