/*
 * A subject event that sets the display options of one list aggregation for the event's user. The
 * first constructor creates a new event at version 1 from a filter, sorter, style and display
 * options. The second constructor and the Factory rebuild the event from a stored row, accepting
 * only version 1. The same type string is passed in three places, so a change must be made in all
 * of them.
 */
package app.event.list;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.ViewStyle;

import app.core.EventDatabase;
import app.filter.Filter2;
import app.filter.rating.Sorter2;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.SyncEvent;
import app.sync.aggregation.SubjectEvent;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.threeten.bp.Instant;

public final class ListSetEntitiesDisplayOptionsEvent extends SubjectEvent<ListUser_Aggregation> {
	@Override
	public void applyEntities(@NonNull final ListUser_Aggregation subject,  @NonNull final EntitiesDisplayOptions entitiesDisplayOptions, final long time) {
		// The options are stored per user on the aggregation, at the time the caller passes in.
		subject.displayOptions(user).setValue(entitiesDisplayOptions, time, true);
	}


	@NonNull
	@Override
	public ListUser_Aggregation loadSubject(@NonNull final String uid) {
		// Looks up the aggregation by uid through the entity's shared instance lookup.
		return ListUser_Aggregation.Companion.getInstance(uid);
	}


	public ListSetEntitiesDisplayOptionsEvent(User user, Instant createTime, ListUser_Aggregation subject, Filter2 filter, Sorter2 sorter, ViewStyle style, EntitiesDisplayOptions displayOptions) {
		// The version here is fixed at 1, matching the CURRENT_VERSION checked by the Factory.
		super(user, "list/set_entities_display_options", "list_user_aggregation", createTime, 1, subject, filter, sorter, style, displayOptions);
	}


	public ListSetEntitiesDisplayOptionsEvent(String eventUid, User user, Instant createTime, int version, Map extras, FakeUidsInfo fakeUids, Set editedEntities) {
		super(eventUid, user, "list/set_entities_display_options", "list_user_aggregation", createTime, version, extras, fakeUids, editedEntities);
	}


	public static final class Factory extends EventBuilder<Map<String, ? extends Object>> {

		public Factory() {
			super("list/set_entities_display_options");
		}


		@NonNull
		@Override
		public SyncEvent createEvent(final @NonNull EventDatabase.EventRow eventRow) {
			// Rows of any version other than 1 throw.
			if (eventRow.version == CURRENT_VERSION) {
				return new ListSetEntitiesDisplayOptionsEvent(eventRow.eventUid,
															  eventRow.user,
															  eventRow.createTime,
															  eventRow.version,
															  (Map) Objects.requireNonNull(eventRow.parseExtras()),
															  eventRow.parseFakeUids(),
															  eventRow.editedEntities);
			} else {
				throw new IllegalStateException("Unsupported SetEntitiesDisplayOptions with version " + eventRow.version);
			}
		}
	}

	private static final int CURRENT_VERSION = 1;
}
