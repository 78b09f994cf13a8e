/*
 * A completion callback that accepts any download result, does nothing and returns Unit. It is
 * shared through a single instance.
 */
package app.ui.explore;

import app.download.api.ApiDownloadResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function1<ApiDownloadResult<?, ?>, Unit> {
	public static final NoOpAction instance;

	public NoOpAction() {
		super(1);
	}

	@Override
	public Unit invoke(ApiDownloadResult<?, ?> result) {
		return Unit.INSTANCE;
	}

	static {
		instance = new NoOpAction();
	}
}
