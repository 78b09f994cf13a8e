/*
 * Renders one map entry as a SQL condition on the key's column: IS NULL for a null value, or a ?
 * placeholder otherwise, plus a check on the matching update column.
 */
package app.core;


import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the WHERE condition for one column, also requiring its last-update column to be set
 */
public final class NullAwareColumnClause extends Lambda<CharSequence> implements Function1<Map.Entry<? extends String, ? extends Object>, CharSequence> {
    public static final NullAwareColumnClause INSTANCE = new NullAwareColumnClause();

    public NullAwareColumnClause() {
        super(1);
    }

    @Override
    public CharSequence invoke(Map.Entry<? extends String, ? extends Object> entry) {
        String key = entry.getKey();
        Object value = entry.getValue();
        // For ("name", 5) this gives "__name = ?  AND __lastUpdate_name IS NOT NULL"; only
        // non-null values take a bound argument.
        return new StringBuilder("__").append(key).append(value == null ? " IS NULL " : " = ? ").append(" AND __lastUpdate_").append(key)
                .append(" IS NOT NULL").toString();
    }
}
