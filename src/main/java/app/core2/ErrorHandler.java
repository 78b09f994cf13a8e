/*
 * Passes entity pool errors to the application's ErrorReporter when one is registered and does
 * nothing otherwise. It also builds each batched attribute fetch as an EntityGetTask.
 */
package app.core2;

import app.base.ErrorReporter;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.entities.fetch.EntityGetTask;
import app.download.api.VersionedHttpDownloader;
import app.entity.Attribute;
import app.entity.EntityPool;
import app.entity.batch.BatchRequest;

import java.util.Collection;

public final class ErrorHandler implements EntityPool.EntityCallbacks {

	@Override
	public void onError(Throwable e, boolean fatal, boolean silent) {
		// The first lookup decides whether reporting happens at all, so without an ErrorReporter
		// the error is dropped.
		if(BaseApplication.get().getInterface(ErrorReporter.class) != null) {
			final ApplicationModule module = BaseApplication.get().getInterface(ErrorReporter.class);
			if(module == null)
				throw new BaseApplication.NotFoundException(ErrorReporter.class);
			((ErrorReporter) module).handleException(e, fatal, silent);
		}
	}

	@Override
	public BatchRequest<?, ?, ?, ? extends VersionedHttpDownloader> createAttribute(
			String tag,
			Collection<? extends Attribute<?>> attributes
	) {
		return new EntityGetTask(tag, attributes);
	}

}
