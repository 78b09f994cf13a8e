package app.accounts;

import com.syvorix.android.femaentities.entities.PrivacyLevel;

import app.data.async.Observable;
import app.data.async.WorkContext;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Maps a privacy level to its name for flatMap on the picker's level observable; the work context
 * is not used.
 */
public final class PrivacyLevelNameFunction extends Lambda implements Function2<WorkContext, PrivacyLevel, Observable<? extends String>> {

	public static final PrivacyLevelNameFunction INSTANCE = new PrivacyLevelNameFunction();

	public PrivacyLevelNameFunction() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {
		WorkContext workContext = (WorkContext) o;
		PrivacyLevel privacyLevel = (PrivacyLevel) o1;
		Intrinsics.e(workContext, "$receiver");
		Intrinsics.e(privacyLevel, "it");
		return privacyLevel.getName();
	}
}
