/*
 * Sex selection callback that ignores its argument; SexSpinner uses it by default.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.Sex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpSexSelectedAction extends Lambda<Unit> implements Function1<Sex.StaticSex, Unit> {

	public static final NoOpSexSelectedAction INSTANCE = new NoOpSexSelectedAction();

	public NoOpSexSelectedAction() {
		super(1);
	}

	@Override
	public Unit invoke(Sex.StaticSex sex) {
		// Accepts null, which SexSpinner passes when "do not specify" or nothing is selected.
		return Unit.INSTANCE;
	}
}
