/*
 * Two-argument function that fetches an entity's subtitle text from its property model for the
 * stored user.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserContentMapper extends Lambda<Observable<? extends CharSequence>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends CharSequence>> {
	public final User user;
	
	public UserContentMapper(final User user) {
		super(2);
		this.user = user;
	}
	
	@NonNull
	@Override
	public Observable<CharSequence> invoke(@NonNull final PropertyModel<? super Entity> $receiver, @NonNull final Entity it) {
		// Delegates straight to getSubtitleText; this class adds no fallback or null handling.
		return $receiver.getSubtitleText(user, it);
	}
}
