/*
 * Resolves a pair of optional fields into one field. When both are present, they are combined into
 * a field whose value InterpolateFromSignals blends with this instance's merge function, and the
 * field held in first supplies the position. When only one is present, that field is returned as
 * it is; when neither is present, the fallback field is returned.
 */
package app.dataflow.operators;

import app.dataflow.Field2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResolveOrDefault extends Lambda<Field2<Object>> implements Function1<Pair<Field2<Object>, Field2<Object>>, Field2<Object>> {

    public final Field2<Object> first;
    public final Function3<Object, Object, Float, Object> merge;
    public final Field2<Object> fallback;

    public ResolveOrDefault(Field2<Object> first, Function3<Object, Object, Float, Object> merge, Field2<Object> fallback) {
        super(1);
        this.first = first;
        this.merge = merge;
        this.fallback = fallback;
    }

    @Override
    public  Field2<Object> invoke(Pair<Field2<Object>, Field2<Object>> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");

        // Either entry may be null; these two become list entries 0 and 1, and the field held in
        // first becomes entry 2, which InterpolateFromSignals reads as value, value and position.
        Field2 resolvedFor = (Field2)pair.getFirst();
        Field2 montage = (Field2)pair.getSecond();

        // both present: combine them; otherwise take whichever exists, else the fallback
        return resolvedFor != null && montage != null ? (Field2) ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{resolvedFor, montage, first}), (Function1)(new InterpolateFromSignals(this)))
                : (montage != null ? montage : (resolvedFor != null ? resolvedFor : this.fallback));
    }
}
