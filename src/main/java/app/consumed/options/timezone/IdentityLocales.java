/*
 * Kotlin-style one-argument function that returns its Observable of a locale collection unchanged,
 * only widening the declared type from Collection to Iterable; INSTANCE is a shared stateless
 * copy.
 */
package app.consumed.options.timezone;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class IdentityLocales extends Lambda<Observable<? extends Iterable<? extends Locale>>> implements Function1<Observable<? extends Collection<? extends Locale>>, Observable<? extends Iterable<? extends Locale>>> {

	public final static IdentityLocales INSTANCE = new IdentityLocales();

	public IdentityLocales() {
		super(1);
	}

	@Override
	public final Observable<? extends Iterable<? extends Locale>> invoke(Observable<? extends Collection<? extends Locale>> it) {
		// A null argument throws here; otherwise the same Observable object is returned.
		Intrinsics.checkNotNullParameter(it, "it");
		return it;
	}
}
