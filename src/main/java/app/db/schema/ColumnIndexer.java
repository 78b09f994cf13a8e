/*
 * Builds a lookup from a cursor's column names to their zero-based positions so that row readers
 * can fetch values by name. The class holds no state and is reached through the singleton
 * INSTANCE; its static block also sets up a shared range of 1 to 999 inclusive.
 */
package app.db.schema;

import android.database.Cursor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class ColumnIndexer {
    public static final ColumnIndexer INSTANCE;
    /**
     * Inclusive range 1..999 exposed to other code; nothing in this class reads it.
     */
    public static final IntRange bindParamRange;

    static {
        INSTANCE = new ColumnIndexer();
        bindParamRange = new IntRange(1, 999);
        // counts the elements of the range; the count is not kept
        Intrinsics.checkNotNullParameter(bindParamRange, "$this$count");
        if ((Object) bindParamRange instanceof Collection) {
            ((Collection) (Object) bindParamRange).size();
        } else {
            int count = 0;
            for (Object item : bindParamRange) {
                if (++count < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
    }

    /**
     * Walks getColumnNames in order and stores each name with its position, so columns [uid,
     * token] give {uid=0, token=1}. A name that appears twice keeps the later index because put
     * overwrites, and a cursor with no columns yields an empty map.
     */
    public final Map<String, Integer> columnIndexMap(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        String[] columnNames = cursor.getColumnNames();
        HashMap hashMap = new HashMap(columnNames.length);
        Intrinsics.checkExpressionValueIsNotNull(columnNames, "columnNames");
        int i = 0;
        for (String str : columnNames) {
            Intrinsics.checkExpressionValueIsNotNull(str, "value");
            hashMap.put(str, Integer.valueOf(i));
            i++;
        }
        return hashMap;
    }
}
