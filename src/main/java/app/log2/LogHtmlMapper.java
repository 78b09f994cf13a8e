/*
 * Turns one LogEntry into an HTML table row with three cells. They hold the time formatted by
 * Logger.formatter, the scope, and the message inside a pre element so its line breaks and spacing
 * survive. Logger.getLogContent applies it to every row it reads.
 */
package app.log2;

import j2html.TagCreator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogHtmlMapper extends Lambda<j2html.tags.ContainerTag> implements Function1<LogEntry, j2html.tags.ContainerTag> {
    public static final LogHtmlMapper instance = new LogHtmlMapper();

    public LogHtmlMapper() {
        super(1);
    }

    public final j2html.tags.ContainerTag invoke(LogEntry l) {
        Intrinsics.checkParameterIsNotNull(l, "l");

        j2html.tags.DomContent[] cells = new j2html.tags.DomContent[3];
        // Time
        cells[0] = TagCreator.td(Logger.formatter.format(l.time));
        // Scope
        j2html.tags.ContainerTag scopeElement;
        // A missing scope shows as italic placeholder text; a present one goes in a plain span.
        if (l.scope == null) {
            scopeElement = new j2html.tags.ContainerTag("i");
            scopeElement.withText("No scope");
        } else {
            scopeElement = new j2html.tags.ContainerTag("span");
            scopeElement.withText(l.scope);
        }
        j2html.tags.ContainerTag scopeCell = new j2html.tags.ContainerTag("td");
        scopeCell.with(new j2html.tags.DomContent[]{scopeElement});
        cells[1] = scopeCell;
        // Data
        j2html.tags.ContainerTag messageElement = new j2html.tags.ContainerTag("pre");
        messageElement.withText(l.message);
        j2html.tags.ContainerTag messageCell = new j2html.tags.ContainerTag("td");
        messageCell.with(new j2html.tags.DomContent[]{messageElement});
        cells[2] = messageCell;

        // tr wraps the cells in column order: time, scope, message.
        return TagCreator.tr(cells);
    }
}
