/*
 * Compiles the INSERT used by LogDatabase.writeLog on the writable database; its four placeholders
 * are bound there in the order time, type, scope, message. The lazy holder in LogDatabase runs
 * this once.
 */
package app.log2;

import android.database.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InsertStatementFactory extends Lambda<SQLiteStatement> implements Function0<SQLiteStatement> {
    public static final InsertStatementFactory instance = new InsertStatementFactory();

    public InsertStatementFactory() {
        super(0);
    }

    public final SQLiteStatement invoke() {
        return LogDatabase.instance.getWritableDatabase().compileStatement(
            "INSERT INTO Log(time, type, scope, message) VALUES (?, ?, ?, ?)");
    }
}
