/*
 * Value object for one explore block: its block type id and uid, the set of entity type uids it
 * covers, and an extra payload. Equality, hashing and toString cover all four fields, so blocks
 * built from equal inputs act as the same key in ExploreViewModel's cache. The constructor rejects
 * any entity type that is not a valid uid, and toJson() writes the four fields into a JSON object.
 */
package app.explore;

import app.entity.Entity;
import app.json.JsonObject;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class ExploreBlock2 {
    public final String exploreBlockTypeId;
    public final String exploreBlockTypeUid;
    public final Set<String> entityTypes;
    public final Object extra;

    @Override
    public String toString() {
        return "ExploreBlock(exploreBlockTypeId=" + this.exploreBlockTypeId + ", exploreBlockTypeUid=" + this.exploreBlockTypeUid + ", entityTypes=" + this.entityTypes + ", extra=" + this.extra + ")";
    }

    @Override
    public int hashCode() {
        String str = this.exploreBlockTypeId;
        int i = 0;
        // Combines the fields with multiplier 31 in the same order equals compares them, and a
        // null field counts as 0. For example, with only the id non-null the result is
        // id.hashCode()*31*31*31, which int arithmetic may wrap.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.exploreBlockTypeUid;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Set<String> set = this.entityTypes;
        int hashCode3 = (hashCode2 + (set != null ? set.hashCode() : 0)) * 31;
        Object obj = this.extra;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExploreBlock2) {
                ExploreBlock2 exploreBlock = (ExploreBlock2) obj;
                // Uses null-safe equality field by field. extra is compared with its own equals,
                // so block equality also depends on how the payload type defines equals.
                if (!Intrinsics.areEqual(this.exploreBlockTypeId, exploreBlock.exploreBlockTypeId) || !Intrinsics.areEqual(this.exploreBlockTypeUid, exploreBlock.exploreBlockTypeUid) || !Intrinsics.areEqual(this.entityTypes, exploreBlock.entityTypes) || !Intrinsics.areEqual(this.extra, exploreBlock.extra)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The id, the uid and the set must be non-null; extra may be null.
     */
    public ExploreBlock2(String str, String str2, Set<String> set, Object extra) {
        Intrinsics.checkNotNullParameter(str, "exploreBlockTypeId");
        Intrinsics.checkNotNullParameter(str2, "exploreBlockTypeUid");
        Intrinsics.checkNotNullParameter(set, "entityTypes");
        this.exploreBlockTypeId = str;
        this.exploreBlockTypeUid = str2;
        this.entityTypes = set;
        this.extra = extra;
        // Validation runs after the fields are assigned, but a bad uid throws before the
        // constructor returns, so no instance with one escapes. The message names both the uid and
        // this block's type id; an empty set passes.
        for (String str3 : set) {
            if (!Entity.Companion.isValidUid(str3)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Entity type must be an uid, ");
                sb.append(str3);
                sb.append(" given for explore block ");
                sb.append(this.exploreBlockTypeId);
                throw new IllegalStateException(sb.toString());
            }
        }
    }

    public ExploreBlock2(ExploreBlockType.StaticExploreBlockType staticExploreBlockType, Set<String> set, Object extra) {
        // Takes the id and uid from the static type, so blocks of static types go through the same
        // uid check as any other block.
        this(staticExploreBlockType.getFemaExploreBlockTypeId(), staticExploreBlockType.getUid(), set, extra);
    }

    public final JsonObject<?> toJson() {
        // The set and the extra value go into the map as they are, and a null extra becomes a null
        // entry under "extra".
        Map map = MapsKt.mapOf(new Pair<>("fema_explore_block_type_id", this.exploreBlockTypeId), new Pair<>("fema_explore_block_type_uid", this.exploreBlockTypeUid), new Pair<>("entity_types", this.entityTypes), new Pair<>("extra", this.extra));
        Intrinsics.checkParameterIsNotNull(map, "$this$toJsonObject");
        return JsonObject.fromMap(map);
    }
}
