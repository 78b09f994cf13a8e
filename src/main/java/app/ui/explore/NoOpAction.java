package app.ui.explore;

import app.download.api.ApiDownloadResult;

import p3.Unit;
import p3.u.b.Function1;
import p3.u.c.Lambda;

/**
 * Completion callback that ignores the ApiDownloadResult and returns Unit.
 */
public final class NoOpAction extends Lambda implements Function1<ApiDownloadResult<?, ?>, Unit> {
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
