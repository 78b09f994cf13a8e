/*
 * Formats a show count as a localized plural string; for example, a count of 3 picks the plural
 * form for 3 and puts 3 into the text.
 */
package app.entity.display;

import app.data.async.WorkContext;
import fema.moviesfad.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class ShowCountLabelFunction extends Lambda<String> implements Function2<WorkContext, Long, String> {

	/**
	 * Holds no state, so one instance is shared.
	 */
	public static final ShowCountLabelFunction INSTANCE = new ShowCountLabelFunction();

	public ShowCountLabelFunction() {
		super(2);
	}

	@Override
	public String invoke(WorkContext $this$mapSafe, Long size) {
		long count = size;
		return ViewUtils.getQuantityString(R.plurals.everyfad_x_shows, (int) count, count);
	}
}
