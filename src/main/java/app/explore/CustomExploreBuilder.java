/*
 * Turns a chosen filter, sorter and set of entity type metadata into an ExploreBlock2 of the
 * static custom type. The constructor keeps the metadata and derives a set of type uids from it.
 * build() then checks every uid and serializes the optional filter's metadata and the sorter's
 * config to JSON. It packs both into the block's extra object under the keys "filter" and
 * "sorter".
 */
package app.explore;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.filter.Filter2;
import app.filter.rating.Sorter2;
import app.dataflow.operators.ParcelUtil;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CustomExploreBuilder {
    /**
     * Filled once in the constructor from each metadata's type uid, and never changed after that.
     * Because it is a HashSet, two metadata entries with the same uid yield a single element.
     */
    public final Set<String> entityTypeUids;
    public final Filter2 filter;
    public final Set<EntityTypeMetadata> entityTypes;
    public final Sorter2 sorter;

    public final ExploreBlock2 build() {
        GenericFilter genericFilter;
        Filter2 filter2 = this.filter;
        // A null filter is allowed and ends up as a null "filter" entry in the JSON. The sorter
        // must be non-null, as both constructor and build check.
        if (filter2 != null) {
            genericFilter = filter2.getMetadata();
        } else {
            genericFilter = null;
        }
        GenericSorter genericSorter = this.sorter.getConfig();
        Set<String> set = this.entityTypeUids;
        Intrinsics.checkNotNullParameter(genericSorter, "sorter");
        Intrinsics.checkNotNullParameter(set, "entityTypes");
        // Any uid that fails Entity.Companion.isValidUid stops the build with
        // IllegalStateException before a block is made. The ExploreBlock2 constructor runs the
        // same check again.
        for (String str : set) {
            if (!Entity.Companion.isValidUid(str)) {
                throw new IllegalStateException("Entity type must be an uid, " + str + " given for explore custom");
            }
        }
        return new ExploreBlock2(ExploreBlockType.StaticExploreBlockType.CUSTOM, set, ParcelUtil.wrapJsonObject(MapsKt.mapOf(new Pair<>("filter", genericFilter != null ? genericFilter.toJson() : null), new Pair<>("sorter", genericSorter.toJson()))));
    }

    public CustomExploreBuilder(Filter2 filter2, Sorter2 sorter2, Set<? extends EntityTypeMetadata> set) {
        Intrinsics.checkNotNullParameter(sorter2, "sorter");
        Intrinsics.checkNotNullParameter(set, "entityTypes");
        this.filter = filter2;
        this.sorter = sorter2;
        this.entityTypes = (Set<EntityTypeMetadata>) set;
        HashSet<String> hashSet = new HashSet<>();
        Iterator<? extends EntityTypeMetadata> it = set.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next().getEntityTypeUid());
        }
        this.entityTypeUids = hashSet;
    }
}
