/*
 * Writes batches of items into the User table through one compiled INSERT OR REPLACE statement,
 * leaving subclasses to bind each item's five values and to read an item back from a cursor row.
 * insertAll compiles the statement, binds and executes it once per item, then closes it,
 * optionally inside a single transaction.
 */
package app.db.schema;

import android.database.Cursor;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Map;

public abstract class UserBatchWriter<T> {
    /**
     * Must bind the five placeholders in order: uid, token, loggedInTime, lastActiveTime,
     * managedLocalDataVersion. The same statement is reused for every item, so each call must set
     * every parameter the row needs.
     */
    public abstract void bind(SQLiteStatement statement, T item);

    /**
     * Receives a map from column name to index, of the shape columnIndexMap returns.
     */
    public abstract T readRow(Cursor cursor, Map<String, Integer> map);

    /**
     * An empty argument list still compiles and closes the statement and, in transaction mode,
     * commits an empty transaction. Under SQLite's OR REPLACE, a row that conflicts on a unique
     * key replaces the existing row.
     */
    public final void insertAll(SQLiteDatabase db, boolean inTransaction, T... bindings) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Intrinsics.checkParameterIsNotNull(bindings, "bindings");
        Iterable iterable = ArraysKt.asList(bindings);
        Intrinsics.checkParameterIsNotNull(db, "db");
        Intrinsics.checkParameterIsNotNull(iterable, "bindings");
        if (inTransaction) {
            db.beginTransaction();
            try {
                SQLiteStatement statement = db.compileStatement("INSERT OR REPLACE INTO User(uid, token, loggedInTime, lastActiveTime,managedLocalDataVersion) VALUES (?,?,?,?,?)");
                try {
                    for (Object row : iterable) {
                        bind(statement, (T) row);
                        statement.execute();
                    }
                } catch (Throwable th) {
                    // closes the statement, keeping the original failure
                    CloseableKt.closeFinally(statement, th);
                    throw th;
                }
                CloseableKt.closeFinally(statement, null);
                // Reached only after every row has executed and the statement is closed; if
                // anything threw earlier, endTransaction in finally rolls back every row of this
                // call.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            // Without a transaction each execute stands alone, so a failure midway keeps the rows
            // already written.
            SQLiteStatement compileStatement = db.compileStatement("INSERT OR REPLACE INTO User(uid, token, loggedInTime, lastActiveTime,managedLocalDataVersion) VALUES (?,?,?,?,?)");
            try {
                for (Object row : iterable) {
                    bind(compileStatement, (T) row);
                    compileStatement.execute();
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(compileStatement, th);
                throw th;
            }
            CloseableKt.closeFinally(compileStatement, null);
        }
    }
}
