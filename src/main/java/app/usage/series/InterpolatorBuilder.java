/*
 * Turns a key-to-value map into an Interpolator2. Entries are sorted by key, and any entry whose
 * value equals that of the entry just before it in sorted order is dropped. For example, 0→10,
 * 0.5→10, 1→20 keeps 0→10 and 1→20. The comparison uses the sorted list, not the kept one, so 10,
 * 10, 10 keeps only the first entry.
 */
package app.usage.series;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InterpolatorBuilder extends Lambda<Function1<? super Double, ? extends Double>> implements Function2<WorkContext, Map<Double, ? extends Double>, Function1<? super Double, ? extends Double>> {
	public static final InterpolatorBuilder INSTANCE = new InterpolatorBuilder();

	public InterpolatorBuilder() {
		super(2);
	}

	@Override
	public Function1<? super Double, ? extends Double> invoke(WorkContext $receiver, Map<Double, ? extends Double> map) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(map, "map");
		Ref.ObjectRef entries = new Ref.ObjectRef();
		entries.element = CollectionsKt.sortedWith(map.entrySet(), new ByKeyComparator<>());
		{//drop the entries whose value equals the one of the previous entry
			int i = 0;
			List sorted = (List) entries.element;
			ArrayList kept = new ArrayList();
			for (Object element : sorted) {
				int index = i++;
				// Guards the int counter against wrapping, as Kotlin's indexed helpers do.
				if (index < 0) {
					CollectionsKt.throwIndexOverflow();
				}
				Map.Entry<Double, Double> entry = (Map.Entry<Double, Double>) element;

				boolean keep = index == 0 || ((Map.Entry<Double, Double>) ((List) entries.element).get(index - 1)).getValue().doubleValue() != entry.getValue().doubleValue();
				if (keep)
					kept.add(element);
			}
			entries.element = kept;
		}
		return new Interpolator2(entries);
	}
}
