/*
 * Maps a user snapshot to display text for its registration time by handing the instant stream to
 * a RegistrationDateFormatter. The text view is kept only so that the formatter can reach a
 * context for the date format.
 */
package app.ui.profile;

import android.widget.TextView;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RegistrationDateBinder extends Lambda<Observable<CharSequence>> implements Function2<WorkContext, TaggedData<User>, Observable<CharSequence>> {
	public final TextView dateView;

	public RegistrationDateBinder(TextView dateView) {
		super(2);
		this.dateView = dateView;
	}

	@Override
	public Observable<CharSequence> invoke(WorkContext $this$then, TaggedData<User> d) {
		return d.data.getRegistrationTime().mapSafe(new RegistrationDateFormatter(this));
	}
}
