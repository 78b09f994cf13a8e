/*
 * Describes a filter by a type id and a type-specific extra payload. It has value equality and a
 * JSON form, which CustomExploreBuilder writes as the filter part of a custom block.
 */
package app.explore;

import app.json.JsonObject;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class GenericFilter {
    public final Object extra;
    public final String filterTypeId;

    @Override
    public String toString() {
        return "GenericFilter(filterTypeId=" + this.filterTypeId + ", extra=" + this.extra + ")";
    }

    @Override
    public int hashCode() {
        String str = this.filterTypeId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Object obj = this.extra;
        if (obj != null) {
            i = obj.hashCode();
        }
        // For type id hash h and a null extra, the result is h*31.
        return hashCode + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GenericFilter) {
                GenericFilter genericFilter = (GenericFilter) obj;
                if (!Intrinsics.areEqual(this.filterTypeId, genericFilter.filterTypeId) || !Intrinsics.areEqual(this.extra, genericFilter.extra)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * filterTypeId is required. extra may be null, and a null extra is equal only to another null
     * extra.
     */
    public GenericFilter(String str, Object extra) {
        Intrinsics.checkNotNullParameter(str, "filterTypeId");
        this.filterTypeId = str;
        this.extra = extra;
    }

    public final JsonObject<?> toJson() {
        // Writes exactly two entries: the type id and extra, as given. A null extra gives an
        // "extra" key mapped to null.
        Map map = MapsKt.mapOf(new Pair<>("fema_filter_type_id", this.filterTypeId), new Pair<>("extra", this.extra));
        Intrinsics.checkParameterIsNotNull(map, "$this$toJsonObject");
        return JsonObject.fromMap(map);
    }
}
