/*
 * Gives the movie app's TV network items a click that opens MovieTvNetworkStackItem.
 * createEntityList returns a TvNetworkActionHandler, whose getActions builds that click through
 * EntityScreenOpener.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.TvNetwork;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.MovieTvNetworkStackItem;

import app.data.async.Observable;
import app.entity.display.TvNetworkProvider;
import app.entity.display2.PropertyModel;

/**
 * TV network display for the movie app: the network provider, whose items open the TV network
 * screen.
 */
public final class TvNetworkActionProvider extends TvNetworkProvider {

	public static final class TvNetworkActionHandler extends TvNetworkProvider.TvNetworkHandler {

		@Override
		public Observable getActions(User user, TvNetwork value) {
			// value is already typed TvNetwork, so no cast is needed, and the arguments come from
			// the movie screen's own ARGS_BUILDER.
			return EntityScreenOpener.of(value, (Class) MovieTvNetworkStackItem.class, MovieTvNetworkStackItem.ARGS_BUILDER.createArgs(value));
		}
	}

	@Override
	public PropertyModel<TvNetwork> createEntityList(Class<? extends TvNetwork> entityClass) {
		return new TvNetworkActionHandler();
	}
}
