package app.ui.util;

import app.ui.theme.ResourceIds;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dataflow.Field2;
import app.core.dataflow.ui.DialogBuilder;
import app.prefs.FlowProvider;
import view.binding.ViewBindingsKt;
import app.base2.BaseApplication;
import app.util.ViewUtils;

public final class ViewStyles {

	/**
	 * Returns the same shared flow as darkThemeEnabled.
	 */
	public static FlowProvider<Boolean> getDarkThemeEnabled() {
		return darkThemeEnabled;
	}

	/**
	 * Backed by the default shared preferences under the key from
	 * ResourceIds.utils_preference_dark_theme, false until set. It is built when the class loads,
	 * so BaseApplication.get() must already work by then.
	 */
	public static final FlowProvider<Boolean> darkThemeEnabled =
			ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()),
					ViewUtils.getString(ResourceIds.utils_preference_dark_theme), false);

	// Style applying functions

	public static void applyBackgroundStyle(View v, ColorScheme style) {
		// Backgrounds go through ResourceDrawableLoader, while card backgrounds use
		// DrawableGetter.
		ViewBindingsKt.setBackground(v, style.getBackground().map(ResourceDrawableLoader.INSTANCE));
	}

	public static void applyCardStyle(View v, ColorScheme style) {
		ViewBindingsKt.setBackground(v, style.getCardBackground().map(DrawableGetter.INSTANCE));
	}

	public static void applyTextStyle(TextView tv, ColorScheme style) {
		// Text color comes from surfaceTint, but the hint uses the tint list. Only an EditText
		// gets a hint color.
		ViewBindingsKt.setTextColorStateList(tv, (Field2) style.surfaceTint$delegate.getValue());
		if(tv instanceof EditText) {
			ViewBindingsKt.setHintTextColorStateList(tv, style.getTintColorList());
		}
	}

	public static void applyTextAppearance(TextView tv, ColorScheme style) {
		// Unlike applyTextStyle, both text and hint use the tint list here.
		ViewBindingsKt.setTextColorStateList(tv, style.getTintColorList());
		if(tv instanceof EditText) {
			ViewBindingsKt.setHintTextColorStateList(tv, style.getTintColorList());
		}
	}

	public static void applyImageTint(ImageView iv, ColorScheme style) {
		ViewBindingsKt.setColorFilterColorWithAlpha(iv, style.getImageTint());
	}

	public static void applyImageBackgroundTint(ImageView iv, ColorScheme style) {
		ViewBindingsKt.setColorFilterColorWithAlpha(iv, style.getImageBackgroundTint());
	}

	// default widget style inflation functions
	// bit 2 of defaults selects the default color scheme

	public static void applyBackgroundStyleWithDefaults(View view, ColorScheme style, int defaults) {
		// Only the bit with value 2 is read. For example, defaults 2, 3 or 6 pick DEFAULT, while 1
		// or 4 do not.
		applyBackgroundStyle(view, (defaults & 2) != 0 ? ColorScheme.DefaultColorScheme.INSTANCE : style);
	}

	public static void applyCardStyle(View view) {
		// Passing 2 always selects the DEFAULT preset.
		applyCardStyleWithDefaults(view, null, 2);
	}

	public static void applyCardStyleWithDefaults(View view, ColorScheme style, int defaults) {
		applyCardStyle(view, (defaults & 2) != 0 ? ColorScheme.DefaultColorScheme.INSTANCE : style);
	}

	public static void applyImageTintWithDefaults(ImageView view, ColorScheme style, int defaults) {
		applyImageTint(view, (defaults & 2) != 0 || style == null ? ColorScheme.DefaultColorScheme.INSTANCE : style);
	}

	public static void applyImageBackgroundTintWithDefaults(ImageView view, ColorScheme style, int defaults) {
		applyImageBackgroundTint(view, (defaults & 2) != 0 ? ColorScheme.DefaultColorScheme.INSTANCE : style);
	}

	public static void applyBackgroundStyle(View view) {
		applyBackgroundStyle(view, ColorScheme.DefaultColorScheme.INSTANCE);
	}

	public static void applyImageTint(ImageView view) {
		applyImageTint(view, ColorScheme.DefaultColorScheme.INSTANCE);
	}

	public static void applyTextStyle(TextView view) {
		applyTextStyleWithDefaults(view, null, 2);
	}

	public static void applyTextStyleWithDefaults(TextView view, ColorScheme style, int defaults) {
		// Callers mark a defaulted style with bit 2 or bit 1 (the receiver counted or not): a null style takes the default.
		applyTextStyle(view, (defaults & 2) != 0 || style == null ? ColorScheme.DefaultColorScheme.INSTANCE : style);
	}

	public static void applyTextAppearance$default(TextView view, ColorScheme style, int defaults) {
		applyTextAppearanceWithDefaults(view, style, defaults);
	}

	/**
	 * The text colours of the scheme, as applyTextStyle.
	 */
	public static void applyPrimaryTheme(TextView view, ColorScheme style) {
		applyTextStyle(view, style);
	}

	public static void applyTextAppearance(TextView view) {
		applyTextAppearanceWithDefaults(view, null, 2);
	}

	public static void applyTextAppearanceWithDefaults(TextView view, ColorScheme style, int defaults) {
		applyTextAppearance(view, (defaults & 2) != 0 ? ColorScheme.DefaultColorScheme.INSTANCE : style);
	}


	// stylized popup creation functions

	public static AlertDialog.Builder createThemedContext(Context context, ColorScheme style, int defaults) {
		ColorScheme scheme = (defaults & 2) != 0 ? ColorScheme.DefaultColorScheme.INSTANCE : style;
		// The dialog theme is the scheme's background() resource id.
		return new AlertDialog.Builder(context, ((Number) scheme.background().getValue()).intValue());
	}

	/**
	 * The dialog builder themed by the colour scheme, as createStyledContext.
	 */
	public static DialogBuilder createDialogBuilder(Context context, ColorScheme style, int defaults) {
		return createStyledContext(context, style, defaults);
	}

	public static DialogBuilder createDialogBuilder(Context context) {
		return createStyledContext(context, null, 2);
	}

	public static DialogBuilder createStyledContext(Context context, ColorScheme style, int defaults) {
		ColorScheme scheme = (defaults & 2) != 0 ? ColorScheme.DefaultColorScheme.INSTANCE : style;
		// Uses the same dialog theme as createThemedContext, but wraps the context instead of
		// building a dialog.
		return new DialogBuilder(context, ((Number) scheme.background().getValue()).intValue());
	}

	/** Tints the icon with the scheme's secondary (dimmed) colour, following it as it changes. */
	public static void applySecondaryColorFilter(ImageView icon, ColorScheme style) {
		view.binding.ViewBindingsKt.setColorFilterColor(icon, style.divider());
	}

	/**
	 * The app's touch feedback as the view's foreground: the item-background ripple of the scheme
	 * (light or dark), on API 23 and later. Bit 2 of defaults takes the app's scheme.
	 */
	public static void applyClickableForeground(View view, ColorScheme style, int defaults) {
		ColorScheme scheme = (defaults & 2) != 0 || style == null ? ColorScheme.DefaultColorScheme.INSTANCE : style;
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			Integer ripple = scheme.tertiary().getValue();
			if (ripple != null) {
				view.setForeground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), ripple));
			}
		}
	}

	/**
	 * The names other callers give to the helpers above: alertDialogBuilder is createThemedContext,
	 * createStyledContext$default is createStyledContext, applyDefaultTextStyle is
	 * applyTextStyleWithDefaults, bindTextColor is applyTextStyle.
	 */
	public static AlertDialog.Builder alertDialogBuilder(Context context, ColorScheme style, int defaults) {
		return createThemedContext(context, style, defaults);
	}

	public static DialogBuilder createStyledContext$default(Context context, ColorScheme style, int defaults) {
		return createStyledContext(context, style, defaults);
	}

	public static void applyDefaultTextStyle(TextView view, ColorScheme style, int defaults) {
		applyTextStyleWithDefaults(view, style, defaults);
	}

	public static void bindTextColor(TextView view, ColorScheme style) {
		applyTextStyle(view, style);
	}

	/**
	 * The Kotlin-default forms under the plain names (bit 2 of defaults takes the app's scheme).
	 */
	public static void applyCardStyle(View view, ColorScheme style, int defaults) {
		applyCardStyleWithDefaults(view, style, defaults);
	}

	public static void applyImageTint(ImageView view, ColorScheme style, int defaults) {
		applyImageTintWithDefaults(view, style, defaults);
	}

	public static void applyBackgroundStyle(View view, ColorScheme style, int defaults) {
		applyBackgroundStyleWithDefaults(view, style, defaults);
	}

	public static void applyTextStyle(TextView view, ColorScheme style, int defaults) {
		applyTextStyleWithDefaults(view, style, defaults);
	}

	public static void applyTextAppearance(TextView view, ColorScheme style, int defaults) {
		applyTextAppearanceWithDefaults(view, style, defaults);
	}

	/**
	 * The item background (rounded, with touch feedback) in the background colour of the scheme,
	 * following it as it changes.
	 */
	public static app.ui.theme.ItemBackgroundDrawable applyItemBackground(View view, ColorScheme style) {
		app.ui.theme.ItemBackgroundDrawable background = app.util.ViewUtils.applyItemBackground(view);
		background.bindColor(style.primary());
		return background;
	}
}
