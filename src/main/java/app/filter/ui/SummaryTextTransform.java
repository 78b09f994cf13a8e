/*
 * Turns the loaded entity names and the match-all flag into the label text of an entity filter.
 * The names are joined with a list pattern in the view factory's context.
 */
package app.filter.ui;

import java.util.List;

import app.i18n.ListPattern;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SummaryTextTransform extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {

	public final EntityFilter.EntityViewFactory holder;

	public SummaryTextTransform(EntityFilter.EntityViewFactory holder) {
		super(2);
		this.holder = holder;
	}

	@Override
	public String invoke(WorkContext rawTransform, List<? extends Loaded<? extends Object>> list) {
		// Indexes follow the order given to rawTransform: the entities' names for the user first,
		// then the match-all flag.
		List entities = (List) list.get(0).value;
		boolean matchAll = (Boolean) list.get(1).value;

		// A null or empty name list leaves the summary null, so the label shows no text.
		String summary = null;
		if (entities != null && (true ^ entities.isEmpty())) {
			// The STANDARD pattern is used when every entity must match, and the OR pattern when
			// any one may.
			summary = (matchAll ? ListPattern.STANDARD : ListPattern.OR).format(holder.context, entities);
		}
		return summary;
	}
}
