/*
 * Maps the current cursor row to a LogEntry. It reads column 0 as epoch milliseconds, column 1 as
 * a scope that may be SQL NULL, and column 2 as the message. This column order matches the SELECT
 * in Logger.getLogContent, and the cursor is not moved here, so the caller positions it.
 */
package app.log2;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class CursorToLogEntry extends Lambda<LogEntry> implements Function1<Cursor, LogEntry> {
    public static final CursorToLogEntry instance = new CursorToLogEntry();

    public CursorToLogEntry() {
        super(1);
    }

    public final LogEntry invoke(Cursor it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Instant time = Instant.ofEpochMilli(it.getLong(0));
        Intrinsics.checkExpressionValueIsNotNull(time, "Instant.ofEpochMilli(it.getLong(0))");
        String scope = it.isNull(1) ? null : it.getString(1);
        String message = it.getString(2);
        Intrinsics.checkExpressionValueIsNotNull(message, "it.getString(2)");
        return new LogEntry(time, scope, message);
    }
}
