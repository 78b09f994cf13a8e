/*
 * A local sync event that removes a review post's text: execute clears the text, locale and last
 * edit to null and sets the spoiler flag to false, all at one timestamp. adjustData copies every
 * extra and swaps the stored review post uid for its resolved form through FakeUidRegistry. The
 * Factory rebuilds version 1 events from stored rows.
 */
package app.event.post.review;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.User;

import app.core.EventDatabase;
import app.entity.FakeUidRegistry;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.LocalEvent;
import app.sync.SyncEvent;
import app.util.CommonHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.MapsKt;

import org.threeten.bp.Instant;

public final class ReviewPostDeleteTextEvent extends LocalEvent {
	@Override
	public @NonNull Object adjustData(final @NonNull Object previousExtras) {
		// The copy keeps every other extra, and only the review post entry is replaced.
		Map<String, Object> ret = new HashMap<>((Map<String, Object>) previousExtras);
		// A missing review post uid fails here with NullPointerException.
		String reviewPostUid = (String) Objects.requireNonNull(ret.get(EXTRA_REVIEW_POST));
		ret.put(EXTRA_REVIEW_POST, FakeUidRegistry.resolveFakeUid(reviewPostUid));
		return ret;
	}


	@Override
	public void execute() {
		long time = System.currentTimeMillis();
		// MapsKt.getValue throws NoSuchElementException if the review post key is absent.
		ReviewPost reviewPost = ReviewPost.Companion.getInstance(MapsKt.getValue((Map<String, String>) data, EXTRA_REVIEW_POST));
		reviewPost.getText().setValue(null, time, true);
		reviewPost.getLocale().setValue(null, time, true);
		reviewPost.isSpoiler().setValue(false, time, true);
		reviewPost.getLastEdit().setValue(null, time, true);
	}


	public ReviewPostDeleteTextEvent(String eventUid, User user, Instant createTime, int version, Map<String, String> extras, FakeUidsInfo fakeUids, Set<String> editedEntities) {
		super(eventUid, user, EVENT_TYPE, createTime, version, extras, fakeUids, editedEntities);
	}

	public static final class Factory extends EventBuilder<Map<String, ? extends String>> {
		public Factory() {
			super(EVENT_TYPE);
		}


		@NonNull
		@Override
		public SyncEvent createEvent(final @NonNull EventDatabase.EventRow eventRow) {
			// Only version 1 rows are accepted, and others throw IllegalStateException.
			if (eventRow.version == CURRENT_VERSION) {
				return new ReviewPostDeleteTextEvent(eventRow.eventUid,
													 eventRow.user,
													 eventRow.createTime,
													 eventRow.version,
													 (Map) Objects.requireNonNull(eventRow.parseExtras()),
													 eventRow.parseFakeUids(),
													 eventRow.editedEntities);
			}

			else {
				throw new IllegalStateException("Unsupported Add with version " + eventRow.version);
			}
		}
	}

	private static final String EVENT_TYPE = "social/post/review/delete_text";
	static final String EXTRA_REVIEW_POST = "review_post";

	private static final int CURRENT_VERSION = 1;
	@Override
	public @NonNull Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
		// Extras are never computed for this event, so the call always throws.
		throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
	}
}
