package app.core.android.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The enabled state of a view and of every view below it, as it was when this was built, so that
 * they can be disabled all together and each restored afterwards.
 */
public final class DisabledViews {
	public final Map<View, Boolean> enabledStates = new LinkedHashMap<>();

	/**
	 * The second argument is not read.
	 */
	public DisabledViews(ViewGroup root, Object unused) {
		record(root);
	}

	private void record(View view) {
		enabledStates.put(view, view.isEnabled());
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				record(group.getChildAt(i));
			}
		}
	}
}
