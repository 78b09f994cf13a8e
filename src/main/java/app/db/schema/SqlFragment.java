/*
 * Base for SQL pieces that can append their own text and produce a DROP clause. render fills a
 * pooled StringBuilder through appendTo and returns its text, and toString delegates to render.
 */
package app.db.schema;

import fema.io.pool.Strings;

import kotlin.jvm.internal.Intrinsics;

public abstract class SqlFragment  {
    public abstract void appendTo(StringBuilder sb);

    /** Same as appendTo. */
    public final void appendName(StringBuilder sb) {
        appendTo(sb);
    }

    public abstract String dropClause(boolean ifExists);

    public String toString() {
        return render();
    }

    public final String render() {
        StringBuilder sb;
        sb = Strings.builderPool.acquire();
        try {
            Intrinsics.checkExpressionValueIsNotNull(sb, "sb");
            appendTo(sb);
            String result = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(result, "sb.toString()");
            return result;
        } finally {
            // Releasing in finally returns the builder to the pool even when appendTo throws.
            Strings.builderPool.release(sb);
        }
    }
}
