/*
 * Resolves the tint for the verification icon, green when verified and orange otherwise, against
 * the context held since construction, so the colour follows that context's resources.
 */
package app.ui.profile;

import android.content.Context;

import app.account.Colors;
import app.data.async.WorkContext;
import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VerifiedIconColor extends Lambda<Integer> implements Function2<WorkContext, Boolean, Integer> {
	public final Context context;

	public VerifiedIconColor(Context context) {
		super(2);
		this.context = context;
	}

	@Override
	public Integer invoke(WorkContext wc, Boolean verified) {
		int c = verified ? Colors.md_green_600 : Colors.md_orange_500;
		return ColorUtils.resolveColor(context, c);
	}
}
