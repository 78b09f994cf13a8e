/*
 * Sets the last-used column to a given time for one chunk of entities, matched by uid, as the
 * chunk callback of EntityCleanupTask.
 */
package app.entity;

import app.db.schema.DbColumn;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class LastUsedUpdater2 implements Function1<List<? extends Entity>, Integer> {
	public final SQLiteDatabase database;
	public final DbColumn lastUsedColumn;
	public final DbColumn uidColumn;
	public final long timestamp;

	@Override
	public Integer invoke(List<? extends Entity> batched) {
		StringBuilder it = new StringBuilder("UPDATE ");
		lastUsedColumn.table.appendTo(it);
		it.append(" SET ");
		lastUsedColumn.appendSql(it, false);
		// MAX keeps a later stored time, so an older timestamp never moves an entity's last use
		// backwards.
		it.append(" = MAX(");
		lastUsedColumn.appendSql(it, false);
		it.append(",?) WHERE ");
		uidColumn.appendSql(it, false);
		it.append(" IN (");
		// One "?" per entity, comma-separated with no limit, e.g. three entities give IN (?,?,?).
		CollectionsKt.joinTo(batched, it, ",", "", "", -1, "...", NullLabelMapper.INSTANCE);
		String sql = it.append(")").toString();
		try (SQLiteStatement statement = database.compileStatement(sql)) {
			statement.bindLong(1, timestamp);
			int index = 0;
			// Placeholder 1 holds the timestamp, so uids bind from 2: the three entities above
			// take 2, 3 and 4.
			for (Entity entity : batched) {
				statement.bindString(index + 2, entity.getLatestUid());
				index++;
			}
			return statement.executeUpdateDelete();
		}
	}

	public LastUsedUpdater2(SQLiteDatabase database, DbColumn lastUsedColumn,
	                        DbColumn uidColumn, long timestamp) {
		this.database = database;
		this.lastUsedColumn = lastUsedColumn;
		this.uidColumn = uidColumn;
		this.timestamp = timestamp;
	}
}
