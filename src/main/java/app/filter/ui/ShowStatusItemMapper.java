/*
 * Stateless function that wraps a chosen ShowStatus in a ShowStatusFilter; its INSTANCE is the
 * item mapper of the show status picker in MovieShowFilters.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.ShowStatus;

import app.filter.Filter2;
import app.filter.ShowStatusFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowStatusItemMapper extends Lambda<Filter2> implements Function1<ShowStatus, Filter2> {
	public static final ShowStatusItemMapper INSTANCE = new ShowStatusItemMapper();

	public ShowStatusItemMapper() {
		super(1);
	}

	public final Filter2 invoke(ShowStatus enabledStatus) {
		// A null status is rejected before a filter is created.
		Intrinsics.checkNotNullParameter(enabledStatus, "enabledStatus");
		return new ShowStatusFilter(enabledStatus);
	}
}
