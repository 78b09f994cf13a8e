/*
 * Then step used by TimezoneProvider.getLogoText that turns the resolved country into its name
 * observable.
 */
package app.entity.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryNameSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Country, Observable<? extends String>> {
	public CountryNameSelector() {
		super(2);
	}
	
	@NonNull
	@Override
	public Observable<String> invoke(@NonNull final WorkContext $this$then, @Nullable final Country country) {
		Observable<String> result = null;
		if (country != null) result = country.getName();
		// Covers both a null country and a null name observable with NULL_STATE, so the @NonNull
		// return holds.
		if (result == null) result = ConstantValueState.NULL_STATE;
		return result;
	}
}
