/*
 * Chooses the primary button label from page count and pager position: the next-action string
 * while the position is below the last index, the close-action string from there on.
 */
package app.setup.tutorial;

import app.kit.android.setup.StringIds;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NextButtonTextFunction extends Lambda implements Function2 {

	public final static NextButtonTextFunction INSTANCE = new NextButtonTextFunction();

	public NextButtonTextFunction() {
		super(2);
	}

	@Override
	public Object invoke(Object numPages, Object position) {
		// With 3 pages, position 1.5 gives next, while 2.0 gives close.
		return ViewUtils.getString(Float.compare(((Float) position), (Integer) numPages - 1) < 0 ? StringIds.utils_common_next_action : StringIds.utils_common_close_action);
	}
}
