/*
 * Then step in TimezoneProvider's badge chain that turns the country a timezone resolves to into
 * that country's flag observable.
 */
package app.entity.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryFlagSelector extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Country, Observable<? extends Image>> {
	public CountryFlagSelector() {
		super(2);
	}
	
	@NonNull
	@Override
	public Observable<Image> invoke(@NonNull final WorkContext $this$then, @Nullable final Country country) {
		// A null country and a country whose getFlag returns null both end in NULL_STATE, so the
		// caller always gets a non-null observable to chain on.
		Observable<Image> result = null;
		if (country != null) result = country.getFlag();
		if (result == null) result = ConstantValueState.NULL_STATE;
		return result;
	}
}
