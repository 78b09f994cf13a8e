/*
 * Gives the movie app's person items their actions. createEntityList returns a
 * PersonActionHandler, whose getActions makes a click open MoviePersonStackItem. Its loadActions
 * builds a map of action items, each paired with a fixed numeric flow, and wraps the map in an
 * ErrorListItem.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.everyfad.screen.personScreen.PersonStackItem;
import com.syvorix.android.moviesfad.screen.MoviePersonStackItem;

import java.util.HashMap;
import java.util.Map;

import app.data.async.Observable;
import app.entity.display.PersonAdapter;
import app.entity.display2.PropertyModel;
import app.list.actions2.ErrorListItem;
import app.list.actions2.PersonalNoteListItem;
import app.list.actions2.PersonalNoteOpener;
import app.menu.icons.ClickHandler;
import app.ui.explore.DeepLinkRouter;
import data.result.transform.FlowKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Person display for the movie app: the person adapter, whose items open the person screen.
 */
public final class PersonActionProvider extends PersonAdapter {

	/**
	 * The value parameter is typed Object, so each method casts it to Person; any other value
	 * throws ClassCastException.
	 */
	public static final class PersonActionHandler extends PersonAdapter.PersonPlaceholderHandler {

		@Override
		public Observable getActions(User user, Object value) {
			// The raw Class cast lets the movie screen through, while the arguments come from
			// PersonStackItem's companion.
			return EntityScreenOpener.of((Person) value, (Class) MoviePersonStackItem.class, PersonStackItem.companion.createArgs((Person) value));
		}

		/** The person's share item (the person screen's menu) and, for a user, its personal note's action (its info bar). */
		@Override
		public Observable loadActions(User user, Object value) {
			// mapOf gives a read-only map, so it is copied into a HashMap to allow the put below.
			Map actions = new HashMap(MapsKt.mapOf(
					new Pair<>(DeepLinkRouter.instance.getLinkFor((Person) value), FlowKt.attributeOfValue(10 * 1000L))));
			// Without a user the map holds only the deep link entry.
			if (user != null) {
				actions.put(new PersonalNoteListItem(user, ((Person) value).getPersonalNote(user),
						FlowKt.attributeOfValue(ClickHandler.Companion.create(new PersonalNoteOpener(user, (Person) value))), null), FlowKt.attributeOfValue(1L));
			}
			// The map and the item are fixed-value flows, so these actions do not change once
			// loaded.
			return FlowKt.attributeOfValue(new ErrorListItem(FlowKt.attributeOfValue(actions), null));
		}
	}

	@Override
	public PropertyModel<Person> createEntityList(Class<? extends Person> entityClass) {
		// entityClass is never read: every Person subclass gets a new handler of the same type.
		return new PersonActionHandler();
	}
}
