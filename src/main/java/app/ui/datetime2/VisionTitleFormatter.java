/*
 * Builds a title string by filling the given character sequence into a fixed string resource as
 * its format argument. The work context is checked for null but otherwise unused.
 */
package app.ui.datetime2;

import app.core.StringResources2;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisionTitleFormatter extends Lambda<String> implements Function2<WorkContext, CharSequence, String> {
	public static final VisionTitleFormatter INSTANCE = new VisionTitleFormatter();

	public VisionTitleFormatter() {
		super(2);
	}

	@Override
	public String invoke(WorkContext receiver, CharSequence sequence) {
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		return CommonHelpers.getString(StringResources2.everyfad_consumed_video_visions_of_x, sequence);
	}
}
