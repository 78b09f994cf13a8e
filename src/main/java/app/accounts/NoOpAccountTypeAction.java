package app.accounts;

import app.external.ExternalAccountKind;

import p3.Unit;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Shared stateless callback for an account kind that does nothing and returns Unit; use INSTANCE.
 */
public final class NoOpAccountTypeAction extends Lambda implements Function1<ExternalAccountKind, Unit> {
	public static final NoOpAccountTypeAction INSTANCE = new NoOpAccountTypeAction();

	public NoOpAccountTypeAction() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		Intrinsics.e((ExternalAccountKind) o, "it");
		return Unit.INSTANCE;
	}
}
