/*
 * Stateless two-argument function that maps a user snapshot to that user's avatar stream and
 * ignores the work context. It holds no state, so callers can share the single instance.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AvatarSelector extends Lambda<Observable<Image>> implements Function2<WorkContext, TaggedData<User>, Observable<Image>> {
	public static final AvatarSelector instance = new AvatarSelector();

	public AvatarSelector() {
		super(2);
	}

	@Override
	public Observable<Image> invoke(WorkContext wc, TaggedData<User> d) {
		return d.data.getAvatar();
	}
}
