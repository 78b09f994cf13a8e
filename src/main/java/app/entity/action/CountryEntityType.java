/*
 * Supplies the property model for Country entities. Its handler exposes a click action, wrapped as
 * a ready value, that logs the open to analytics and then pushes a country screen. It loads list
 * actions as a background task that runs CountryListBuilder for the user and country.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.User;

import android.content.Context;
import android.view.View;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.core.AnalyticsApplication;
import app.entity.display.CountryProvider;
import app.menu.icons.ClickHandler;
import app.entity.display2.PropertyModel;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.NotInitializedException;
import com.syvorix.android.everyfad.screen.countryScreen.CountryStackItem;
import com.syvorix.android.moviesfad.screen.MovieCountryStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CountryEntityType extends CountryProvider {

	public static final class CountryActionHandler extends CountryHandler {

		@Override
		public Observable getActions(User user, final Country value) {
			// The country is captured by the action, so every click on this handler's action opens
			// the same country.
			return FlowKt.attributeOfValue(ClickHandler.Companion.createAction(new Function2<Context, View, Unit>() {
				@Override
				public Unit invoke(Context c, View v) {
					Intrinsics.checkParameterIsNotNull(c, "c");
					AnalyticsApplication analytics = AnalyticsApplication.instance;
					// A null singleton throws NotInitializedException. Analytics is checked and
					// called before design is checked, so a missing design instance fails after
					// the open is logged.
					if (analytics == null) {
						throw new NotInitializedException(AnalyticsApplication.class);
					}
					analytics.trackEntityOpened(value);
					DesignApplication design = DesignApplication.instance;
					if (design == null) {
						throw new NotInitializedException(DesignApplication.class);
					}
					// The screen class started is MovieCountryStackItem, while its arguments come
					// from CountryStackItem's createArgs, together with the clicked view's
					// collected ids.
					design.startItem(c, MovieCountryStackItem.class, CountryStackItem.Companion.createArgs(value), 0, ViewIdUtils.collectViewIds(v));
					return Unit.INSTANCE;
				}
			}));
		}

		@Override
		public Observable loadActions(User user, Country value) {
			// Mask 3 makes the first two arguments take their defaults, leaving only the builder
			// to define the task.
			return FlowKt.createTask$default(
					false,
					null,
					new CountryListBuilder(user, value),
					3, null);
		}
	}


	@Override
	public PropertyModel<Country> createEntityList(Class<? extends Country> kClass) {
		return new CountryActionHandler();
	}
}
