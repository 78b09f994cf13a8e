/*
 * A stat built from a JSON object that maps numeric keys to values. The factory parses the object
 * into a map and derives from it a quantile-to-value interpolator and the largest value. The stat
 * is worth showing only while that maximum is above zero. The name, prefix and suffix pass through
 * unchanged.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Set;

import stats.Stat;
import stats.StatException;
import stats.StatFactory;
import app.json.JsonException;
import app.json.JsonObject;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompositionStat extends Stat {
	@NonNull public final Observable<CharSequence> name;
	@NonNull public final Observable<Function1<Double, Double>> quantileToValue;
	@NonNull public final Observable<Double> maxValue;
	@NonNull public final String prefix;
	@NonNull public final String suffix;
	public final Observable<Boolean> worthShowing;

	/**
	 * defaults is a bit mask, and only bit 0x20 is read here.
	 */
	public CompositionStat(Observable name, Observable quantileToValue, Observable maxValue, String prefix, String suffix, Observable worthShowing, int defaults) {
		Observable<Boolean> worth;
		// Bit 0x20 of the mask selects the default: worth showing while the max value is positive
		if ((defaults & 0x20) != 0) {
			worth = maxValue.mapSafe(IsAboveZero.INSTANCE);
		} else {
			worth = worthShowing;
		}
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(quantileToValue, "quantileToValue");
		Intrinsics.checkNotNullParameter(maxValue, "maxValue");
		// With bit 0x20 clear, worth is the given worthShowing, which must then not be null.
		Intrinsics.checkNotNullParameter(worth, "worthShowing");
		this.name = name;
		this.quantileToValue = quantileToValue;
		this.maxValue = maxValue;
		this.prefix = prefix;
		this.suffix = suffix;
		this.worthShowing = worth;
	}


	@NonNull
	@Override
	public Observable<Boolean> observeActive() {
		// Activity is exactly the worth-showing observable fixed at construction.
		return worthShowing;
	}


	public static final class CompositionStatFactory implements StatFactory {
		@NonNull
		public final Observable<CharSequence> name;
		public final boolean isPercent;
		@NonNull
		public final String prefix,suffix;

		public CompositionStatFactory(@NonNull Observable<? extends CharSequence> name, boolean isPercent, @NonNull String prefix, @NonNull String suffix) {
			Intrinsics.checkNotNullParameter(name, "name");
			this.name = (Observable<CharSequence>) name;
			this.isPercent = isPercent;
			this.prefix = prefix;
			this.suffix = suffix;
		}

		@Override
		public Stat create(@NonNull User user, @NonNull Object properties) throws StatException {
			// Rejects anything but a JSON object; a key or value that fails to parse also ends
			// creation with a StatException.
			if(!(properties instanceof JsonObject))
				throw new StatException("Value must be a map", null);
			HashMap<Double, Double> map = new HashMap<>();

			for(String key:(Set<String>)((JsonObject)properties).keySet()){
				double k;
				try{
					k = Double.parseDouble(key);
				}catch (NumberFormatException e){
					throw new StatException("Key must be a double", null);
				}
				// Percent keys are scaled to fractions, so key "25" becomes 0.25. Two keys that
				// parse to the same double, like "1" and "1.0", keep only the value put last.
				k /= isPercent?100.0:1;
				double v;
				try{
					v = ((JsonObject) properties).getDouble(key);
				}catch (JsonException e){
					throw new StatException("Data must be a double", null);
				}

				map.put(k, v);
			}

			Observable data = FlowKt.attributeOfValue(map);
			Observable max = data.mapSafe(MaxValue.INSTANCE);
			// 32 is bit 0x20, so worthShowing is derived from max, and the null passed here is not
			// used.
			return new CompositionStat(name, data.mapSafe(InterpolatorBuilder.INSTANCE), max, prefix, suffix, null, 32);
		}
	}
}
