/*
 * Callback for a picked external account kind that does nothing.
 */
package app.accounts;

import app.external.ExternalAccountKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpAccountTypeAction extends Lambda<Unit> implements Function1<ExternalAccountKind, Unit> {
	public static final NoOpAccountTypeAction INSTANCE = new NoOpAccountTypeAction();

	public NoOpAccountTypeAction() {
		super(1);
	}

	@Override
	public Unit invoke(ExternalAccountKind o) {
		// Only rejects a null kind, then returns Unit without side effects.
		Intrinsics.checkNotNullParameter((ExternalAccountKind) o, "it");
		return Unit.INSTANCE;
	}
}
