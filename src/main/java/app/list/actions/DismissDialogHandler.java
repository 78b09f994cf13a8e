/*
 * No-op dialog callback that ignores the AlertDialog it gets and returns Unit, with one shared
 * INSTANCE for all callers.
 */
package app.list.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogHandler extends Lambda<Unit> implements Function1<androidx.appcompat.app.AlertDialog, Unit> {

	public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

	public DismissDialogHandler() {
		super(1);
	}

	@Override
	public final Unit invoke(androidx.appcompat.app.AlertDialog it) {
		return Unit.INSTANCE;
	}
}
