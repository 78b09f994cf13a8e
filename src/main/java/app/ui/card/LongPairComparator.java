package app.ui.card;

import p3.Pair;

import java.util.Comparator;

/**
 * Orders elements that must be Pairs by the Long held in their l field.
 */
public final class LongPairComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        return f.f.b.d.d0.h.y((Long) ((Pair) t1).l, (Long) ((Pair) t2).l);
    }
}
