package app.entity.action;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.everyfad.screen.personScreen.PersonStackItem;
import com.syvorix.android.moviesfad.screen.MoviePersonStackItem;

import app.data.async.Observable;
import app.entity.display.PersonAdapter;
import app.entity.display2.PropertyModel;
import app.list.actions2.ErrorListItem;
import app.ui.explore.DeepLinkRouter;
import data.result.transform.FlowKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Person display for the movie app: the person adapter, whose items open the person screen.
 */
public final class PersonActionProvider extends PersonAdapter {

	public static final class PersonActionHandler extends PersonAdapter.PersonPlaceholderHandler {

		@Override
		public Observable getActions(User user, Object value) {
			return EntityScreenOpener.of((Person) value, (Class) MoviePersonStackItem.class, PersonStackItem.companion.createArgs((Person) value));
		}

		/** The person's share item, the one action of the person screen's menu. */
		@Override
		public Observable loadActions(User user, Object value) {
			return FlowKt.attributeOfValue(new ErrorListItem(FlowKt.attributeOfValue(MapsKt.mapOf(
					new Pair<>(DeepLinkRouter.instance.getLinkFor((Person) value), FlowKt.attributeOfValue(10 * 1000L)))), null));
		}
	}

	@Override
	public PropertyModel<Person> createEntityList(Class<? extends Person> entityClass) {
		return new PersonActionHandler();
	}
}
