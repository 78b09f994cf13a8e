/*
 * Maps a privacy level to its observable name.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.PrivacyLevel;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivacyLevelNameFunction extends Lambda<Observable<? extends String>> implements Function2<WorkContext, PrivacyLevel, Observable<? extends String>> {

	public static final PrivacyLevelNameFunction INSTANCE = new PrivacyLevelNameFunction();

	public PrivacyLevelNameFunction() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext workContext, PrivacyLevel privacyLevel) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(privacyLevel, "it");
		// The name is returned as an observable, so PrivacyLevelPicker's label can follow changes
		// to the name and to the selected level through flatMap.
		return privacyLevel.getName();
	}
}
