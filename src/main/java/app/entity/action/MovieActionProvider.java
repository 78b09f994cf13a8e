package app.entity.action;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.base2.BaseApplication.NotInitializedException;
import app.core.AnalyticsApplication;
import app.data.async.Observable;
import app.entity.display.MovieLabels;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Movie display for the movie app: the movie labels, with a click that records the open and starts the movie
 * screen.
 */
public final class MovieActionProvider extends MovieLabels {

	public static final class MovieActionHandler extends MovieLabels.MovieRating {

		@Override
		public Observable getActions(User user, final Movie value) {
			// The view model is a fixed click action that records the open and then starts the
			// movie screen.
			return FlowKt.attributeOfValue(ClickHandler.Companion.createAction(new Function2<Context, View, Unit>() {
				@Override
				public Unit invoke(Context c, View v) {
					Intrinsics.checkParameterIsNotNull(c, "c");
					AnalyticsApplication analytics = AnalyticsApplication.instance;
					if (analytics == null) {
						throw new NotInitializedException(AnalyticsApplication.class);
					}
					analytics.logSelectContent(value);
					DesignApplication design = DesignApplication.instance;
					if (design == null) {
						throw new NotInitializedException(DesignApplication.class);
					}
					design.startItem(c, MovieStackItem.class, MovieStackItem.Companion.createArgs(value), 0, ViewIdUtils.collectViewIds(v));
					return Unit.INSTANCE;
				}
			}));
		}
	}

	@Override
	public PropertyModel<Movie> createEntityList(Class<? extends Movie> entityClass) {
		return new MovieActionHandler();
	}
}
