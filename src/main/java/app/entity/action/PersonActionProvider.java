package app.entity.action;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.everyfad.screen.personScreen.PersonStackItem;
import com.syvorix.android.moviesfad.screen.MoviePersonStackItem;

import app.base2.BaseApplication.NotInitializedException;
import app.core.AnalyticsApplication;
import app.data.async.Observable;
import app.entity.display.PersonAdapter;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Person display for the movie app: the person adapter, with a click that records the open and starts the
 * person screen.
 */
public final class PersonActionProvider extends PersonAdapter {

	public static final class PersonActionHandler extends PersonAdapter.PersonPlaceholderHandler {

		@Override
		public Observable getActions(User user, Object value) {
			final Person person = (Person) value;
			// The view model is a fixed click action that records the open and then starts the
			// person screen.
			return FlowKt.attributeOfValue(ClickHandler.Companion.createAction(new Function2<Context, View, Unit>() {
				@Override
				public Unit invoke(Context c, View v) {
					Intrinsics.checkParameterIsNotNull(c, "c");
					AnalyticsApplication analytics = AnalyticsApplication.instance;
					if (analytics == null) {
						throw new NotInitializedException(AnalyticsApplication.class);
					}
					analytics.logSelectContent(person);
					DesignApplication design = DesignApplication.instance;
					if (design == null) {
						throw new NotInitializedException(DesignApplication.class);
					}
					design.startItem(c, (Class) MoviePersonStackItem.class, PersonStackItem.companion.createArgs(person), 0, ViewIdUtils.collectViewIds(v));
					return Unit.INSTANCE;
				}
			}));
		}
	}

	@Override
	public PropertyModel<Person> createEntityList(Class<? extends Person> entityClass) {
		return new PersonActionHandler();
	}
}
