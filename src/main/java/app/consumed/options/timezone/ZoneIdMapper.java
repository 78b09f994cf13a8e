/*
 * Maps a Timezone to the observable that its withZoneIdOrNull returns, a pair of timezone and zone
 * id. ConsumedEntityOptionsBase applies the shared INSTANCE with mapAsync to each timezone of the
 * user's movie consumptions.
 */
package app.consumed.options.timezone;

import app.data.async.Observable;

import com.syvorix.android.femaentities.entities.Timezone;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZoneIdMapper extends Lambda<Observable<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>>
		implements Function1<Timezone, Observable<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>> {
	public static final ZoneIdMapper INSTANCE = new ZoneIdMapper();

	@Override
	public Observable<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> invoke(Timezone it) {
		return it.withZoneIdOrNull();
	}

	public ZoneIdMapper() {
		super(1);
	}
}
