package app.filter.display;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Show;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.entity.EntityTypeMetadata;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Holds the current entity types and derives search-context and entity-type filters from them. */
final public class SearchFilters {
    /**
     * Iteration order matters: contextFilter returns the first matching context in this order.
     */
    public final WritableField<LinkedHashSet<EntityTypeMetadata>> entityTypesState = new ObservableField<>(new LinkedHashSet<>());
    /** The same field under the name the explore buttons read it by. */
    public final WritableField<LinkedHashSet<EntityTypeMetadata>> entityTypes = entityTypesState;

    /** True if any allowed type is among the current types or is extended by one of them. */
    public final Field2<Boolean> typeFilter(EntityTypeMetadata... allowedEntityTypes) {
        // With no allowed types, the filter is always false.
        Set<EntityTypeMetadata> allowed = ArraysKt.toSet(allowedEntityTypes);
        return entityTypesState.map(et -> {
            for (EntityTypeMetadata ac : allowed) {
                if (et.contains(ac)) {
                    return true;
                }
                // A current type that extends an allowed type also counts as a match.
                for (EntityTypeMetadata eet : et) {
                    if (ac.isExtendedBy(eet)) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /** The first search context of the current types that is allowed, or null. */
    public final Field2<String> contextFilter(String... allowedSearchContexts) {
        Set<String> allowed = ArraysKt.toSet(allowedSearchContexts);
        // Only Movie and Show map to a context; other types are skipped. An empty type set, or one
        // with no allowed mapping, yields null.
        return entityTypesState.map(ets -> {
            List<String> contexts = new ArrayList<>();
            for (EntityTypeMetadata type : ets) {
                String context = null;
                if (Intrinsics.areEqual(type, Movie.Companion)) {
                    context = "MOVIESFAD";
                } else if (Intrinsics.areEqual(type, Show.Companion)) {
                    context = "SERIESFAD";
                }
                if (context != null) {
                    contexts.add(context);
                }
            }
            // The first match follows the order of entityTypesState, not the order of
            // allowedSearchContexts.
            for (String context : contexts) {
                if (allowed.contains(context)) {
                    return context;
                }
            }
            return null;
        });
    }
}
