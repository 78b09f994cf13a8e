/*
 * Builds a map from each distinct element of an iterable to a field for that element, keeping the
 * fields of a previous IterableData for elements it already had. of is the entry point, and the
 * constructor only stores the iterable and the map. SnapshotField later reads the map to build
 * IterableSnapshot values.
 */
package iterable.snapshot;

import app.dataflow.Field2;
import app.concurrent.IndexedIterable;
import app.concurrent.MapFactory;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class IterableData<T, C extends Iterable<? extends T>, O> {
    public final C iterable;
    public final Map<T, Field2<O>> fieldsMap;

    public static final <T, C extends Iterable<? extends T>, O> IterableData<T, C, O> of(C iterable,
            IterableData<T, C, O> previous, Function1<? super T, ? extends Field2<? extends O>> attributeProvider) {
        // A null iterable gives an IterableData with a null iterable and an empty map, and the
        // provider is never called.
        if (iterable == null) {
            return new IterableData<T, C, O>(iterable, (Map) MapsKt.emptyMap());
        }
        // -1 when no size can be guessed
        int mapSizeGuess;
        // The guess sizes the new map: a Collection gives its own size, and otherwise the previous
        // map's size is used.
        if (iterable instanceof Collection) {
            mapSizeGuess = ((Collection) iterable).size();
        } else if (previous != null) {
            Map<T, Field2<O>> previousFields = previous.fieldsMap;
            if (previousFields != null) {
                mapSizeGuess = previousFields.size();
            } else {
                mapSizeGuess = -1;
            }
        } else {
            mapSizeGuess = -1;
        }
        Map fieldsMap = MapFactory.Companion.newMap(mapSizeGuess, false);
        // List is checked before IndexedIterable, so a type that is both is read through List.get,
        // and anything else falls back to for-each. All three loops apply the same rule to each
        // element.
        if (iterable instanceof List) {
            List list = (List) iterable;
            int count = list.size();
            for (int i = 0; i < count; i++) {
                Object element = list.get(i);
                // Only the first occurrence of an element is handled, so the provider runs at most
                // once for each distinct element. A previous field is reused when previous holds a
                // non-null field under an equal key; otherwise the provider makes one. For
                // example, previous {a: Fa, b: Fb} and list [b, c, b] give {b: Fb, c:
                // provider(c)}, and a is dropped.
                if (!fieldsMap.containsKey(element)) {
                    Map<T, Field2<O>> previousFields;
                    Field2 field;
                    if (previous == null || (previousFields = previous.fieldsMap) == null
                            || (field = previousFields.get(element)) == null) {
                        field = (Field2) attributeProvider.invoke((T) element);
                    }
                    fieldsMap.put(element, field);
                }
            }
        } else if (iterable instanceof IndexedIterable) {
            IndexedIterable indexed = (IndexedIterable) iterable;
            int count = indexed.size2();
            for (int i = 0; i < count; i++) {
                Object element = indexed.get(i);
                if (!fieldsMap.containsKey(element)) {
                    Map<T, Field2<O>> previousFields;
                    Field2 field;
                    if (previous == null || (previousFields = previous.fieldsMap) == null
                            || (field = previousFields.get(element)) == null) {
                        field = (Field2) attributeProvider.invoke((T) element);
                    }
                    fieldsMap.put(element, field);
                }
            }
        } else {
            for (Object element : iterable) {
                if (!fieldsMap.containsKey(element)) {
                    Map<T, Field2<O>> previousFields;
                    Field2 field;
                    if (previous == null || (previousFields = previous.fieldsMap) == null
                            || (field = previousFields.get(element)) == null) {
                        field = (Field2) attributeProvider.invoke((T) element);
                    }
                    fieldsMap.put(element, field);
                }
            }
        }
        return new IterableData<T, C, O>(iterable, fieldsMap);
    }

    public IterableData(C iterable, Map<T, ? extends Field2<? extends O>> fieldsMap) {
        this.iterable = iterable;
        this.fieldsMap = (Map<T, Field2<O>>) (Map) fieldsMap;
    }
}
