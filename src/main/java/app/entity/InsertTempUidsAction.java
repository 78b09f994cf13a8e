/*
 * Builds one multi-row INSERT into a temporary table. UnknownUidFormatter renders one (?) per
 * entity, and the latest UIDs are bound in the same order through execSQL.
 */
package app.entity;

import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Inserts the UIDs of the given entities into the database's temporary table {@code tableName} with a single statement
 */
public final class InsertTempUidsAction extends Lambda<Unit> implements Function1<List<? extends Entity>, Unit> {

	public final SQLiteDatabase database;
	public final String tableName;

	@Override
	public Unit invoke(List<? extends Entity> entities) {
		SQLiteDatabase db = database;
		StringBuilder builder = new StringBuilder();
		builder.append("INSERT INTO temp." + tableName + "(uid) VALUES ");
		// A limit of -1 means nothing is truncated, so the "..." marker is never written; for
		// example, three entities give VALUES (?),(?),(?).
		kotlin.collections.CollectionsKt.joinTo(entities, builder, ",", "", "", -1, "...", UnknownUidFormatter.INSTANCE);
		String sql = builder.toString();
		int size = entities.size();
		String[] uids = new String[size];
		// UIDs are bound in list order, so each UID fills the placeholder rendered for its own
		// entity.
		for (int i = 0; i < size; i++) {
			uids[i] = entities.get(i).getLatestUid();
		}
		db.execSQL(sql, uids);
		return Unit.INSTANCE;
	}

	public InsertTempUidsAction(SQLiteDatabase database, String tableName) {
		super(1);
		this.database = database;
		this.tableName = tableName;
	}

}
