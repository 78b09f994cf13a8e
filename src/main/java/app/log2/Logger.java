/*
 * Writes "premium" log lines to LogDatabase and renders them back as an HTML table. logAsync
 * stamps the time at the call, then either writes directly or, when called on the main thread,
 * hands the write to AsyncTask's serial executor. That keeps database I/O off the main thread and
 * keeps main-thread writes in order. getLogContent reads every premium row in time order through
 * CursorToLogEntry and LogHtmlMapper, and the static formatter supplies each row's time text.
 */
package app.log2;

import android.os.AsyncTask;

import app.view.main.MainThread;
import app.ui.util.DelayedRunnableConsumer;
import app.ui.util.TaskRunner;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoField;

public abstract class Logger {
    public static final DateTimeFormatter formatter;

    public static final Logger.Companion companion;

    public final void logAsync(String scope, final String log) {
        Intrinsics.checkParameterIsNotNull(log, "log");
        // Taken before any hand-off, so a deferred write still records when the call was made.
        final long time = System.currentTimeMillis();

        if (MainThread.isMainThread()) {
            // The serial executor runs queued writes one at a time in submission order.
            Executor executor = AsyncTask.SERIAL_EXECUTOR;
            TaskRunner.executeTask(executor,
                new DelayedRunnableConsumer(new Runnable() {
                    @Override
                    public void run() {
                        LogDatabase.instance.writeLog("premium", scope, log, time);
                    }
                }),
                null,
                null
            );
        }
        else {
            LogDatabase.instance.writeLog("premium", scope, log, time);
        }
    }

    public final void log(String log) {
        Intrinsics.checkParameterIsNotNull(log, "log");
        // Logs without a scope, so the row's scope column is stored as NULL.
        logAsync(null, log);
    }

    /**
     * The stored "premium" log lines as an HTML page: one table row per line (time, scope,
     * message), oldest first.
     */
    public final String getLogContent() {
        java.util.List<j2html.tags.DomContent> rows = new java.util.ArrayList<>();
        android.database.Cursor cursor = LogDatabase.instance.getReadableDatabase().rawQuery(
            "SELECT time, scope, message FROM Log WHERE type = ? ORDER BY time", new String[]{"premium"});
        // finally closes the cursor even if mapping a row throws.
        try {
            while (cursor.moveToNext()) {
                rows.add(LogHtmlMapper.instance.invoke(CursorToLogEntry.instance.invoke(cursor)));
            }
        } finally {
            cursor.close();
        }
        return j2html.TagCreator.html(j2html.TagCreator.body(
            j2html.TagCreator.table(rows.toArray(new j2html.tags.DomContent[0])))).render();
    }

    static {
        companion = new Companion(null);

        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        // Builds the pattern year-month-day hour:minute.second.millis followed by " UTC". An
        // instant of epoch 0 formats as 1970-01-01 00:00.00.000 UTC.
        builder.appendValue(ChronoField.YEAR, 4);
        builder.appendLiteral('-');
        builder.appendValue(ChronoField.MONTH_OF_YEAR, 2);
        builder.appendLiteral('-');
        builder.appendValue(ChronoField.DAY_OF_MONTH, 2);
        builder.appendLiteral(' ');
        builder.appendValue(ChronoField.HOUR_OF_DAY, 2);
        builder.appendLiteral(':');
        builder.appendValue(ChronoField.MINUTE_OF_HOUR, 2);
        builder.appendLiteral('.');
        builder.appendValue(ChronoField.SECOND_OF_MINUTE, 2);
        builder.appendLiteral('.');
        builder.appendValue(ChronoField.MILLI_OF_SECOND, 3);
        builder.appendLiteral(" UTC");
        // The UTC zone is required to format an Instant, which has no year or hour fields of its
        // own.
        DateTimeFormatter formatterBuilder = builder.toFormatter().withZone(ZoneOffset.UTC);

        Intrinsics.checkExpressionValueIsNotNull(formatterBuilder, "DateTimeFormatterBuilder\u2026.withZone(ZoneOffset.UTC)");
        formatter = formatterBuilder;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
