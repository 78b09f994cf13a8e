/*
 * Derives a Long key for an indexed entity triple from the hash code of its tagged entity alone.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.entity.Entity;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HashCodeMapper extends Lambda<Long> implements Function1<Triple<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer>, Long> {

    public static final HashCodeMapper INSTANCE = new HashCodeMapper();

    public HashCodeMapper() {
        super(1);
    }

    public final Long invoke(Triple<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer> triple) {
        Intrinsics.checkNotNullParameter(triple, "it");
        // Index and size are ignored, so the same tagged entity at two positions gets the same
        // key. The int hash is widened, so -1 becomes -1L.
        return (long) triple.getFirst().hashCode();
    }
}
