/*
 * Display configuration for timezones. TimezoneHandler builds the summary from the zone id and
 * takes the badge and logo text from the timezone's country. It reaches the country through
 * synchronous then steps into CountryFlagSelector and CountryNameSelector. createEntityList
 * returns that handler, and getProgressSource supplies a timezone icon.
 */
package app.entity.display;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.menu.icons.ImageAttributesKt;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.base2.BaseApplication;
import app.util.CommonHelpers;

public class TimezoneProvider extends DefaultObjectTypeInfo<Timezone> {
	/**
	 * Raw EntityAttributes subclass: each override casts value to Timezone, and any other type
	 * throws ClassCastException.
	 */
	public static class TimezoneHandler extends EntityAttributes {
		@NonNull
		@Override
		public Observable<String> getSummary(@NonNull final User user, @NonNull final Object value) {
			final Timezone timezone = (Timezone) value;
			// mapTo applies ZoneIdStringMapper, so a null zone id becomes null text and otherwise
			// the zone's id string.
			return timezone.toZoneId().mapTo(ZoneIdStringMapper.INSTANCE);
		}
		
		@Override
		public Observable<Image2> getBadge(@NonNull final User user, @NonNull final Object value) {
			final Timezone timezone = (Timezone) value;
			final Observable<Country> country = timezone.getCountry();
			Observable<Image> countryFlagResult = null;
			// A null country observable skips the chain, and a null chain result is also replaced
			// by NULL_STATE before conversion.
			if (country != null) countryFlagResult = country.then(FlowStrategies.SYNC, new CountryFlagSelector());
			if (countryFlagResult == null) countryFlagResult = ConstantValueState.NULL_STATE;
			// The flag observable is converted into the Image2 observable the badge slot expects.
			return ImageAttributesKt.toImageAttribute(countryFlagResult);
		}
		
		@NonNull
		@Override
		public Observable<String> getLogoText(@NonNull final User user, @NonNull final Object value) {
			final Timezone timezone = (Timezone) value;
			final Observable<Country> country = timezone.getCountry();
			Observable<String> result = null;
			// Same guarded chain as the badge, but CountryNameSelector yields the country's name
			// as the logo text.
			if (country != null) result = country.then(FlowStrategies.SYNC, new CountryNameSelector());
			if (result == null) result = ConstantValueState.NULL_STATE;
			return result;
		}
	}
	
	@Override
	public PropertyModel<Timezone> createEntityList(@NonNull final Class<? extends Timezone> objectType) {
		// A new handler per call; objectType is not consulted.
		return new TimezoneHandler();
	}
	
	@CheckResult
	@Override
	public Observable<Image2> getProgressSource(@NonNull final Class<? extends Timezone> objectType) {
		// Wraps a newly built timezone drawable on each call.
		return CommonHelpers.wrapAsFlow(new DrawableSource(BaseApplication.get().getResources(), DrawableIds.ic_timezone_black_24dp));
	}
}
