/*
 * Builds one list of distinct streaming providers from three peeked fields: first the list inside
 * a Loaded signal in field 1, then the single provider in field 0, then the list inside a Loaded
 * signal in field 2.
 */
package app.consumed.options.timezone;

import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import app.dataflow.Field2;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.List;

public final class ProvidersCollector extends Lambda<List<? extends VideoStreamingProvider>> implements Function1<List<? extends Field2<?>>, List<? extends VideoStreamingProvider>> {

	public ProvidersCollector() {
		super(1);
	}

	@Override
	public final List<VideoStreamingProvider> invoke(List<? extends Field2<?>> list) {
		Intrinsics.checkParameterIsNotNull(list, "list");
		Object value = list.get(0).peek();
		Object value2 = list.get(1).peek();
		Signal value3 = (Signal) list.get(2).peek();
		Signal value22 = (Signal) value2;
		VideoStreamingProvider newVideo = (VideoStreamingProvider) value;
		// Insertion order sets list order, and a provider already present keeps its earlier place;
		// if the field-0 provider is also in the field-1 list, it stays where that list put it.
		LinkedHashSet<VideoStreamingProvider> collection = new LinkedHashSet<VideoStreamingProvider>();
		// Signals that are not Loaded add nothing, so with neither loaded the result holds at most
		// the field-0 provider.
		Loaded loaded = (Loaded) (!(value22 instanceof Loaded) ? null : value22);
		if (loaded != null) {
			List famousProviders = (List) loaded.value;
			if (famousProviders != null) {
				collection.addAll(famousProviders);
			}
		}
		if (newVideo != null) {
			collection.add(newVideo);
		}
		Loaded loaded2 = (Loaded) (!(value3 instanceof Loaded) ? null : value3);
		if (loaded2 != null) {
			List providers = (List) loaded2.value;
			if (providers != null) {
				collection.addAll(providers);
			}
		}
		return CollectionsKt.toList(collection);
	}
}
