/*
 * Shows toasts from text or a string resource; a failure to show is swallowed and logged only when
 * Logger.isDebuggable() returns true.
 */
package app.ui.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.log.Logger;

import org.jetbrains.annotations.NotNull;

public final class ToastUtils {

	public static final void showToast(@NotNull Context context, @NotNull CharSequence text,
			int duration) {
		try {
			Toast.makeText(context, text, duration).show();
		}
		catch(Exception x) {
			if(Logger.isDebuggable()) {
				Log.e("ToastUtils", "Error showing toast", x);
			}
		}
	}

	public static final void showToastResource(@NotNull Context context, @StringRes int text,
			int duration) {
		// The resource is resolved outside showToast's try block, so a missing string id still
		// throws.
		String string = context.getString(text);
		showToast(context, string, duration);
	}
}
