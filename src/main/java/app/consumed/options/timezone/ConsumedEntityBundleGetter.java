/*
 * Two-argument function that ignores its WorkContext and turns a ConsumedEntityTimeInfo into a
 * Bundle through toBundle. Its one shared INSTANCE serves every caller.
 */
package app.consumed.options.timezone;

import android.os.Bundle;

import app.data.async.WorkContext;
import app.ui.datetime.ConsumedEntityTimeInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityBundleGetter extends Lambda<Bundle> implements Function2<WorkContext, ConsumedEntityTimeInfo, Bundle> {
	public static final ConsumedEntityBundleGetter INSTANCE = new ConsumedEntityBundleGetter();

	@Override
	public Bundle invoke(WorkContext workContext, ConsumedEntityTimeInfo it) {
		return it.toBundle();
	}

	public ConsumedEntityBundleGetter() {
		super(2);
	}
}
