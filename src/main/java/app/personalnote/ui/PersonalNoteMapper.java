package app.personalnote.ui;

import android.content.Context;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.core2.TaggedData;

import kotlin.jvm.functions.Function2;

/**
 * A {@link Function2} which maps the tagged entity to a {@link PersonalNoteClickListener} that opens the personal note screen
 * for it.
 */
public final class PersonalNoteMapper implements Function2<WorkContext, TaggedData<? extends Entity>, PersonalNoteClickListener> {
	public final Context context;

	public PersonalNoteMapper(Context context) {
		this.context = context;
	}

	@Override
	public PersonalNoteClickListener invoke(WorkContext $this$then, TaggedData<? extends Entity> taggedData) {
		final User user = taggedData.user;
		final Entity entity = taggedData.data;
		return new PersonalNoteClickListener(this, user, entity);
	}
}
