/*
 * Fills one of the two BaseApplication caches. Both variants read the class keys of the owner's
 * adapter cache, build one value per class in a LinkedHashMap, and wrap that map with a new
 * EntityAttributes in a MappedPropertyModel. Calling invoke forces the adapter cache, and so
 * getTypeInfos, if neither was built yet.
 */
package app.ui.explore;

import app.entity.display2.MappedPropertyModel;
import app.entity.display2.EntityAttributes;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a per-class map for a BaseApplication owner. Variant 0 maps each class to an entity list
 * and variant 1 maps it to a list adapter. Any other variant throws.
 */
public final class EntityMapFactory extends Lambda<MappedPropertyModel<Object>> implements Function0<MappedPropertyModel<Object>> {
    public final int variant;
    /**
     * Typed Object and cast to BaseApplication on each use; any other owner type fails with
     * ClassCastException when invoke runs.
     */
    public final Object owner;

    public EntityMapFactory(int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final MappedPropertyModel<Object> invoke() {
        int i = this.variant;
        if (i == 0) {
            EntityAttributes propComputer = new EntityAttributes<>();
            // The key set is wrapped read-only before it is walked, so the loop cannot change the
            // adapter cache's map.
            Set<Class<? extends Object>> keySet = Collections.unmodifiableSet(((BaseApplication) this.owner).getAdapterCache().wrappedMap.keySet());
            Intrinsics.checkNotNullExpressionValue(keySet, "Collections.unmodifiableSet(wrappedMap.keys)");
            // Sizes the map ahead from the key count and never below 16: for example 25 keys give
            // 25 / 0.75 + 1 = 34, while 5 keys give 7, which is raised to 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keySet, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            Iterator iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                // getAdapterCache returns the same lazy instance on each call, so every list comes
                // from one adapter cache; the LinkedHashMap keeps the key set's iteration order.
                linkedHashMap.put(key, ((BaseApplication) this.owner).getAdapterCache().createEntityList((Class) key));
            }
            return new MappedPropertyModel<>(propComputer, linkedHashMap);
        } else if (i == 1) {
            EntityAttributes propComputer2 = new EntityAttributes<>();
            Set<Class<? extends Object>> keySet = Collections.unmodifiableSet(((BaseApplication) this.owner).getAdapterCache().wrappedMap.keySet());
            Intrinsics.checkNotNullExpressionValue(keySet, "Collections.unmodifiableSet(wrappedMap.keys)");
            int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keySet, 10));
            if (capacity2 < 16) {
                capacity2 = 16;
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2);
            Iterator iterator2 = keySet.iterator();
            while (iterator2.hasNext()) {
                Object key2 = iterator2.next();
                // Looks up each class's type info and asks it for a list adapter for that same
                // class.
                linkedHashMap2.put(key2, ((BaseApplication) this.owner).getAdapterCache().infoFor((Class) key2).createListAdapter((Class) key2));
            }
            return new MappedPropertyModel<>(propComputer2, linkedHashMap2);
        } else {
            throw null;
        }
    }
}
