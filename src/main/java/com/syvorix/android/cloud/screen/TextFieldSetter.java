/*
 * Writes each loaded account identifier into a HintEditLayout's text field. The reauthentication
 * screen attaches INSTANCE to its read-only login field through userState.
 */
package com.syvorix.android.cloud.screen;

import app.ui.widget.HintEditLayout;
import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextFieldSetter extends Lambda<Unit> implements Function2<HintEditLayout, Signal<? extends String>, Unit> {
	public final static TextFieldSetter INSTANCE = new TextFieldSetter();

	public TextFieldSetter() {
		super(2);
	}

	@Override
	public final Unit invoke(HintEditLayout $receiver, Signal<? extends String> id) {
		Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
		Intrinsics.checkParameterIsNotNull(id, "id");
		// Signals that are not Loaded leave the current text untouched.
		if (id instanceof Loaded) {
			$receiver.getEditText().setText((CharSequence) ((Loaded) id).value);
		}
		return Unit.INSTANCE;
	}
}
