package app.log2;

import f.f.b.d.d0.h;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds three cells from a LogEntry: formatted time, scope and message.
 */
public final class LogHtmlMapper extends Lambda implements Function1<LogEntry, n3.d.a> {
    public static final LogHtmlMapper instance = new LogHtmlMapper();

    public LogHtmlMapper() {
        super(1);
    }

    public final n3.d.a invoke(LogEntry l) {
        Intrinsics.checkParameterIsNotNull(l, "l");

        n3.d.b[] cells = new n3.d.b[3];
        // Time
        cells[0] = h.v1(Logger.formatter.format(l.time));
        // Scope
        n3.d.a scopeElement;
        // A missing scope is shown in italics as "No scope", so it stands apart from a real scope
        // text.
        if (l.scope == null) {
            scopeElement = new n3.d.a("i");
            scopeElement.e("No scope");
        } else {
            scopeElement = new n3.d.a("span");
            scopeElement.e(l.scope);
        }
        n3.d.a scopeCell = new n3.d.a("td");
        scopeCell.d(new n3.d.b[]{scopeElement});
        cells[1] = scopeCell;
        // Data
        n3.d.a messageElement = new n3.d.a("pre");
        messageElement.e(l.message);
        n3.d.a messageCell = new n3.d.a("td");
        messageCell.d(new n3.d.b[]{messageElement});
        cells[2] = messageCell;

        return h.D1(cells);
    }
}
