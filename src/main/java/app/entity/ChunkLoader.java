/*
 * Runs one database query for a chunk of (uid, entity) entries of one entity type and feeds every
 * returned row to BatchLoader.loadRow. The uids become bind arguments of a SELECT * on the type's
 * table, filtered by an IN list on its uid column, so uid values never enter the SQL text. Column
 * indexes are computed once per cursor, and the cursor is closed on both the normal and the
 * throwing path.
 */
package app.entity;

import android.database.Cursor;

import app.db.schema.ColumnIndexer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class ChunkLoader extends Lambda<Unit> implements Function1<List<? extends Map.Entry<? extends String, ? extends Entity>>, Unit> {
    public final BatchLoader owner;
    public final EntityTypeMetadata entityType;
    public final Map entityMap;

    @Override
    public Unit invoke(List<? extends Map.Entry<? extends String, ? extends Entity>> chunked) {
        int size = chunked.size();
        // args[i] is the uid of entry i and lines up with the i-th placeholder written below;
        // BatchLoader passes chunks of at most 999 entries.
        String[] args = new String[size];

        for (int i = 0; i < size; ++i) {
            args[i] = chunked.get(i).getKey();
        }

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ");
        this.entityType.getTable().appendName(builder);
        builder.append(" WHERE ");
        this.entityType.getUidColumn().appendName(builder, false);
        builder.append(" IN(");
        kotlin.collections.CollectionsKt.joinTo(chunked, builder, ",", "", "", -1, "...", UnknownEntryFormatter.INSTANCE);
        String query = builder.append(')').toString();

        Cursor cursor = owner.entityDatabase.getReadableDatabase().rawQuery(query, args);

        try {
            Map<String, Integer> columnIndexes = ColumnIndexer.INSTANCE.columnIndexMap(cursor);
            while (cursor.moveToNext()) {
                BatchLoader.loadRow(owner, entityType, cursor, this.entityMap, columnIndexes);
            }
        } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        return Unit.INSTANCE;
    }

    public ChunkLoader(BatchLoader owner, EntityTypeMetadata entityType, Map entityMap) {
        super(1);

        this.owner = owner;
        this.entityType = entityType;
        this.entityMap = entityMap;
    }
}
