/*
 * Display configuration for countries. The attributes come from a member-less CountryHandler and
 * the DefaultObjectTypeInfo defaults. getProgressSource supplies a place icon, and
 * getEntitiesLabel formats observed counts through CountryCountLabel.
 */
package app.entity.display;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.Country;

import app.core.DrawableIds;
import app.data.async.Observable;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.base2.BaseApplication;
import app.util.CommonHelpers;

public class CountryProvider extends DefaultObjectTypeInfo<Country> {
	/**
	 * Declares no members, so countries use the EntityAttributes defaults unchanged.
	 */
	public static class CountryHandler extends EntityAttributes<Country> {
	}
	
	@NonNull
	@Override
	public PropertyModel<Country> createEntityList(@NonNull final Class<? extends Country> objectType) {
		return new CountryHandler();
	}
	
	@CheckResult
	@Override
	public Observable<Image2> getProgressSource(@NonNull final Class<? extends Country> objectType) {
		// Wraps a newly built DrawableSource on every call.
		return CommonHelpers.wrapAsFlow(new DrawableSource(BaseApplication.get().getResources(), DrawableIds.ic_place_black_24dp));
	}
	
	@CheckResult
	@Override
	public Observable<String> getEntitiesLabel(@NonNull final Class<? extends Country> objectType, @NonNull final Observable<Long> entities) {
		// Every count emitted by entities is mapped to text; objectType is ignored.
		return entities.mapSafe(CountryCountLabel.INSTANCE);
	}
}
