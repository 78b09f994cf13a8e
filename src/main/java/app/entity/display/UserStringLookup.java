/*
 * Two-argument function that reads an entity's name text from its property model for the stored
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

public final class UserStringLookup extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>>{
	public final User user;
	
	public UserStringLookup(final User user) {
		super(2);
		this.user = user;
	}
	
	@NonNull
	@Override
	public Field2<String> invoke(@NonNull final PropertyModel<? super Entity> $receiver, @NonNull final Entity it) {
		// Pure delegation to getNameText with the stored user.
		return $receiver.getNameText(user, it);
	}
}
