/*
 * Narrows the consumed entity options base to consumed videos, with a video-specific overlay as
 * the stack item.
 */
package app.consumed.options.timezone;

import android.os.Bundle;

import app.data.async.Observable;

import com.syvorix.android.everyfad.screen.consumedEntity.options.ConsumedVideoOptionsOverlay;
import com.syvorix.android.femaentities.entities.ConsumedVideo;
import com.syvorix.android.femaentities.entities.User;

public abstract class ConsumedVideoOptionsBase<CV extends ConsumedVideo> extends ConsumedEntityOptionsBase<CV> {

	@SuppressWarnings("unchecked")
	public ConsumedVideoOptionsBase(ConsumedVideoOptionsOverlay stackItem, User user, ConsumedVideo consumedVideo,
			Bundle initialConsumedEntityTimeInfo, Observable selectedPrecision, int defaultsMask) {
		// The cast to CV is unchecked, so a subclass must pass a ConsumedVideo of its own type
		// parameter; a mismatch shows up only where a CV is used.
		super(stackItem, user, (CV) consumedVideo, initialConsumedEntityTimeInfo, selectedPrecision);
		int precisionDefault = defaultsMask & 0x10;
	}
}
