/*
 * Adapts a two-argument activity result callback to a one-argument one. It passes the result
 * Intent only when the code is -1 (Activity.RESULT_OK) and null otherwise, so the callback cannot
 * tell a cancel from an empty result.
 */
package app.consumed.options.timezone;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResultCallbackAdapter extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
	public final Function1 callback;

	@Override
	public Unit invoke(Integer resultCode, Intent result) {
		callback.invoke(resultCode.intValue() == -1 ? result : null);
		return Unit.INSTANCE;
	}

	public ResultCallbackAdapter(Function1 callback) {
		super(2);
		this.callback = callback;
	}
}
