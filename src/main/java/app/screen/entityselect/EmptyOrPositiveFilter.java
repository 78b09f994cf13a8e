/*
 * Keeps a scored entity-label pair when the search query is empty or the pair's score is above
 * zero.
 */
package app.screen.entityselect;

import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyOrPositiveFilter extends Lambda<Boolean> implements Function1<Pair<? extends Pair<? extends Entity, ? extends CharSequence>, ? extends Float>, Boolean> {

    public final String query;

    public EmptyOrPositiveFilter(String query) {
        super(1);
        this.query = query;
    }

    public final Boolean invoke(Pair<? extends Pair<? extends Entity, ? extends CharSequence>, ? extends Float> pair) {
        Intrinsics.checkNotNullParameter(pair, "it");
        boolean z = this.query.length() == 0;
        // With query "" every pair passes, even one scored 0. With query "ab" a score of 0.0 is
        // dropped and 0.5 is kept. The Float is unboxed here, so a null score throws.
        return z || pair.getSecond() > 0;
    }
}
