package app.db.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import p3.u.c.j;

/**
 * Stores a list of items in JSON encoding.
 */
public class ListType<T> extends CollectionType {
    public ListType(TypeAdapter<T> typeManager) {
        super((Class<List<? extends T>>) (Class) List.class, typeManager, CollectionType.EncodeMode.JSON);
        j.f(typeManager, "typeManager");
    }

    @Override // app.db.types.CollectionType
    public Collection createCollection() {
        // A fresh mutable ArrayList on every call.
        return new ArrayList<>();
    }
}
