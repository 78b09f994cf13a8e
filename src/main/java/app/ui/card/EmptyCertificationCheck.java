/*
 * Tests a certification signal for content: true only when the signal is Loaded with a non-null,
 * non-empty set, false for any other signal.
 */
package app.ui.card;

import app.data.async.Loaded;
import app.data.async.Signal;

import com.syvorix.android.femaentities.entities.Certification;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyCertificationCheck extends Lambda<Boolean> implements Function1<Signal<? extends Set<? extends Certification>>, Boolean> {

	public static final EmptyCertificationCheck instance = new EmptyCertificationCheck();

	public EmptyCertificationCheck() {
		super(1);
	}

	@Override
	public Boolean invoke(Signal<? extends Set<? extends Certification>> c) {
		boolean isEmpty;
		// isEmpty is inverted on return, so an empty set yields false.
		if (c instanceof Loaded) {
			Collection coll = (Collection) ((Loaded) c).value;
			isEmpty = coll == null || coll.isEmpty();
			return !isEmpty;
		}

		return false;
	}
}
