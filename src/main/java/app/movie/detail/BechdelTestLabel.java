/*
 * Turns a nullable pass/fail flag into a localized label. Null stays null, true picks the "passes"
 * string and false picks the "does not pass" string. The shared INSTANCE holds no state.
 */
package app.movie.detail;

import fema.moviesfad.R;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BechdelTestLabel extends Lambda<String> implements Function2<WorkContext, Boolean, String> {

	public static final BechdelTestLabel INSTANCE = new BechdelTestLabel();

	public BechdelTestLabel() {
		super(2);
	}

	@Override
	public String invoke(WorkContext $receiver, Boolean passes) {
		// The receiver is only checked for null and is not used to pick the string.
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		return passes == null ? null
				: ViewUtils.getString(passes ? R.string.everyfad_passes_bechdel_test
						: R.string.everyfad_does_not_pass_bechdel_test);
	}
}
