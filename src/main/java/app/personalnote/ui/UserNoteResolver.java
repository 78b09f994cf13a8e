/*
 * Re-tags a tagged entity with its user, and fails the work context when no entity is present.
 */
package app.personalnote.ui;

import app.data.async.WorkContext;
import app.data.async.WorkContextKt;
import app.entity.Entity;
import app.core2.TaggedData;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;

public final class UserNoteResolver implements Function2<WorkContext, TaggedData<? extends Entity>, TaggedData<? extends Entity>> {
	public static final UserNoteResolver INSTANCE = new UserNoteResolver();

	@Override
	public TaggedData<? extends Entity> invoke(WorkContext $this$then, TaggedData<? extends Entity> t) {
		Entity entity = t.data;
		if (entity == null) {
			// A missing entity aborts this step through the work context instead of returning a
			// tag that holds no entity.
			WorkContextKt.fail($this$then, null, null);
			// fail never returns normally
			throw null;
		}

		return ViewUtils.tagWithUser(entity, t.user);
	}
}
