/*
 * Describes a sort by type id, direction and a type-specific extra payload. CustomExploreBuilder
 * writes its JSON as the sorter part of a custom block, and GenericExploreCustom carries it as the
 * required sorter.
 */
package app.explore;

import app.json.JsonObject;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class GenericSorter {
    public final Object extra;
    public final String sorterTypeId;
    /**
     * true means descending, and it is written under "desc" in the JSON.
     */
    public final boolean isDesc;

    @Override
    public String toString() {
        return "GenericSorter(sorterTypeId=" + this.sorterTypeId + ", isDesc=" + this.isDesc + ", extra=" + this.extra + ")";
    }

    @Override
    public int hashCode() {
        String str = this.sorterTypeId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        boolean z = this.isDesc;
        // isDesc adds 1 or 0 before the final multiply. For example, with type id hash h,
        // descending and a null extra, the result is (h*31+1)*31.
        int i2 = z ? 1 : 0;
        int hashCode2 = (hashCode + i2) * 31;
        Object obj = this.extra;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GenericSorter) {
                GenericSorter genericSorter = (GenericSorter) obj;
                if (!Intrinsics.areEqual(this.sorterTypeId, genericSorter.sorterTypeId) || this.isDesc != genericSorter.isDesc || !Intrinsics.areEqual(this.extra, genericSorter.extra)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * sorterTypeId is required, and extra may be null.
     */
    public GenericSorter(String str, boolean isDesc, Object extra) {
        Intrinsics.checkNotNullParameter(str, "sorterTypeId");
        this.sorterTypeId = str;
        this.isDesc = isDesc;
        this.extra = extra;
    }

    public final JsonObject<?> toJson() {
        // Writes three entries: type id, direction as a boxed Boolean, and extra as given,
        // including null.
        Map map = MapsKt.mapOf(new Pair<>("fema_sorter_type_id", this.sorterTypeId), new Pair<>("desc", Boolean.valueOf(this.isDesc)), new Pair<>("extra", this.extra));
        Intrinsics.checkParameterIsNotNull(map, "$this$toJsonObject");
        return JsonObject.fromMap(map);
    }
}
