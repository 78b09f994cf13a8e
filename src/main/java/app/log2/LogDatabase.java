/*
 * Owns the Logs.db SQLite file through a single shared instance created in the static initializer.
 * onCreate builds the Log table on first open. writeLog binds one row into a compiled INSERT,
 * which a lazy holder builds on the first write, then executes it. Column order in the table, the
 * INSERT and the reader's SELECT must stay in step.
 */
package app.log2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.base2.BaseApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LogDatabase extends SQLiteOpenHelper {
    public static final KProperty[] delegatedProperties;
    public static final Lazy insertStmtDelegate;

    /**
     * Synchronized because every call binds into the same shared statement; two threads
     * interleaving binds would mix their rows.
     */
    public final synchronized void writeLog(String type, String scope, String log, long time) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(log, "log");
        ((SQLiteStatement) insertStmtDelegate.getValue()).bindLong(1, time);
        ((SQLiteStatement) insertStmtDelegate.getValue()).bindString(2, type);

        // A null scope is bound as SQL NULL, which CursorToLogEntry reads back as null.
        if (scope == null) {
            ((SQLiteStatement) insertStmtDelegate.getValue()).bindNull(3);
        } else {
            ((SQLiteStatement) insertStmtDelegate.getValue()).bindString(3, scope);
        }

        ((SQLiteStatement) insertStmtDelegate.getValue()).bindString(4, log);
        ((SQLiteStatement) insertStmtDelegate.getValue()).executeInsert();
    }

    public LogDatabase() {
        super(BaseApplication.getInstance(), "Logs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        db.execSQL("CREATE TABLE Log(time INTEGER NOT NULL, type TEXT, scope TEXT, message TEXT NOT NULL)");
    }

    /**
     * Does nothing beyond the null check, so an existing table is kept as is when the version
     * passed to the constructor rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    static {
        PropertyReference1Impl insertStmtRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LogDatabase.class), "insertStmt",
            "getInsertStmt()Landroid/database/sqlite/SQLiteStatement;");
        Reflection.property1(insertStmtRef);
        KProperty[] propertyRefs = {
            insertStmtRef
        };
        delegatedProperties = propertyRefs;

        // InsertStatementFactory dereferences this field when the statement is first requested,
        // which happens only after class initialisation has completed.
        instance = new LogDatabase();

        // The insert statement is compiled on first use
        insertStmtDelegate = LazyKt.lazy(InsertStatementFactory.instance);
    }

    public static final LogDatabase instance;
}
