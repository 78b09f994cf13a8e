/*
 * Binds one row of the privacy level dialog. It styles the row's text view, binds it to the
 * level's name and sets a click listener that stores the choice in the picker and closes the
 * dialog. The dialog is reached through a shared ref that the picker fills once the dialog has
 * been created.
 */
package app.accounts;

import app.ui.util.ViewStyles;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.ImageBindings;

import com.syvorix.android.femaentities.entities.PrivacyLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PrivacyLevelItemBinder extends Lambda<Unit> implements Function4<View, TextView, PrivacyLevel, Boolean, Unit> {

	public final PrivacyLevelPicker picker;
	/**
	 * Shared with PrivacyLevelPicker.onClick, which sets element to the dialog after this binder
	 * has already been built.
	 */
	public final ObjectRef<Dialog> dialogRef;

	public PrivacyLevelItemBinder(PrivacyLevelPicker privacyLevelPicker, ObjectRef<Dialog> ref) {
		super(4);
		picker = privacyLevelPicker;
		dialogRef = ref;
	}

	@Override
	public Unit invoke(View view, TextView textView, PrivacyLevel privacyLevel, Boolean s4) {
		// The boolean argument is unboxed but its value has no effect on the binding.
		s4.booleanValue();
		Intrinsics.checkNotNullParameter(view, "v");
		Intrinsics.checkNotNullParameter(textView, "tv");
		Intrinsics.checkNotNullParameter(privacyLevel, "item");
		ViewStyles.applyBackgroundStyleWithDefaults(textView, null, 2);
		ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
		ImageBindings.setTextWithDefaults(textView, privacyLevel.getName(), false, 2);
		// Each row gets its own listener that captures its level.
		view.setOnClickListener(new PrivacyLevelItemClickListener(this, privacyLevel));
		return Unit.INSTANCE;
	}
}
