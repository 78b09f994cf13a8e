/*
 * Display configuration for TV networks. They use the default attributes through a member-less
 * TvNetworkHandler, and getProgressSource supplies a TV network icon.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.TvNetwork;

import app.core.DrawableIds;
import app.data.async.Observable;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.base2.BaseApplication;
import app.util.CommonHelpers;

public class TvNetworkProvider extends DefaultObjectTypeInfo<TvNetwork> {
	/**
	 * No overrides, so every attribute comes from EntityAttributes.
	 */
	public static class TvNetworkHandler extends EntityAttributes<TvNetwork> {
	}
	
	@NonNull
	@Override
	public PropertyModel<TvNetwork> createEntityList(@NonNull final Class<? extends TvNetwork> objectType) {
		// Returns a new handler each time, whatever subtype is requested.
		return new TvNetworkHandler();
	}
	
	@NonNull
	@Override
	public Observable<Image2> getProgressSource(@NonNull final Class<? extends TvNetwork> objectType) {
		// Builds and wraps a new DrawableSource on every call, so callers get a fresh flow each
		// time.
		return CommonHelpers.wrapAsFlow(new DrawableSource(BaseApplication.get().getResources(), DrawableIds.ic_tv_network_black_24dp));
	}
}
