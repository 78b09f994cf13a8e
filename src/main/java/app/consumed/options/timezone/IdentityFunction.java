/*
 * Returns its argument unchanged. It serves as the flatMap step in ConsumedEntityOptionsBase,
 * widening an observable of a Timezone collection to an observable of an Iterable of Timezone, and
 * its single INSTANCE is shared.
 */
package app.consumed.options.timezone;

import app.data.async.Observable;

import com.syvorix.android.femaentities.entities.Timezone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class IdentityFunction extends Lambda<Observable<? extends Iterable<? extends Timezone>>>
		implements Function1<Observable<? extends Collection<? extends Timezone>>, Observable<? extends Iterable<? extends Timezone>>> {
	public static final IdentityFunction INSTANCE = new IdentityFunction();

	@Override
	public Observable<? extends Iterable<? extends Timezone>> invoke(Observable<? extends Collection<? extends Timezone>> it) {
		return it;
	}

	public IdentityFunction() {
		super(1);
	}
}
