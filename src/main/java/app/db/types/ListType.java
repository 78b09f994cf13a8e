/*
 * A CollectionType that stores a list of elements in JSON encode mode and builds each decoded list
 * as a fresh ArrayList.
 */
package app.db.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class ListType<T> extends CollectionType<T, List<T>> {
    public ListType(TypeAdapter<T> typeManager) {
        // The raw List class is cast to Class<List<T>> because generics erase the element type.
        super((Class<List<T>>) (Class) List.class, typeManager, CollectionType.EncodeMode.JSON);
        Intrinsics.checkParameterIsNotNull(typeManager, "typeManager");
    }

    @Override // app.db.types.CollectionType
    public List<T> createCollection() {
        return new ArrayList<>();
    }
}
