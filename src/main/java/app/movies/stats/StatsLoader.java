/*
 * Loads example stats by opening a bundled raw resource and parsing one JSON object from it. Each
 * call opens a new stream and builds a new parser, so repeated calls read the resource again.
 */
package app.movies.stats;

import app.base2.BaseApplication;
import app.json.JsonObject;
import app.json.JsonParser;
import app.json.JsonReader;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatsLoader extends Lambda<JsonObject<?>> implements Function0<JsonObject<?>> {

	public final static StatsLoader INSTANCE = new StatsLoader();

	public StatsLoader() {
		super(0);
	}

	@Override
	public JsonObject<?> invoke() {
		// openRawResource throws Resources.NotFoundException if the resource id does not resolve.
		final InputStream inputStream = BaseApplication.get().getResources().openRawResource(fema.moviesfad.R.raw.example_stats);
		Intrinsics.checkNotNullExpressionValue(inputStream, "BaseApplication.get().re…urce(R.raw.example_stats)");
		// 8 KiB read buffer
		return new JsonParser(new JsonReader(inputStream, new byte[8192], false), null).readObject();
	}
}
