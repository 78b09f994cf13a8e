/*
 * Represents one column of a SqlTable and renders it as SQL, either as a bare backtick-quoted name
 * or prefixed by the table's own rendering and a dot. Every rendering entry point funnels into
 * appendSql. Equality and hashing depend only on the table and name pair, so two instances for the
 * same column are interchangeable as map keys.
 */
package app.db.schema;

import app.util.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DbColumn extends SqlFragment {
    public final SqlTable table;
    public final String name;

    public DbColumn(SqlTable sqlTable, String str) {
        Intrinsics.checkParameterIsNotNull(sqlTable, "table");
        Intrinsics.checkParameterIsNotNull(str, "name");
        this.table = sqlTable;
        this.name = str;
        // Backticks are refused because appendSql wraps the name in backticks with no escaping, so
        // one inside the name would end the quoted identifier early.
        if (StringsKt.contains(this.name, "`", false)) {
            throw new IllegalArgumentException("columnName cannot contain '`' (Alt+096)!");
        }
    }

    /**
     * Always throws; a column cannot be dropped through this type.
     */
    @Override // app.db.schema.SqlFragment
    public String dropClause(boolean ifExists) {
        throw new UnsupportedOperationException("SQLite and doesn't allow to drop columns!");
    }

    /**
     * The generic fragment form always renders the qualified name, so render() and toString()
     * include the table.
     */
    @Override // app.db.schema.SqlFragment
    public void appendTo(StringBuilder sb) {
        Intrinsics.checkParameterIsNotNull(sb, "stringBuilder");
        appendSql(sb, true);
    }

    /** Writes the column, qualified by its table or as the bare quoted name. */
    public final void appendTo(StringBuilder sb, boolean qualified) {
        appendSql(sb, qualified);
    }

    /** Same as appendTo(sb, qualified). */
    public final void appendName(StringBuilder sb, boolean qualified) {
        appendSql(sb, qualified);
    }

    public final String toSql(boolean qualified) {
        StringBuilder sb = new StringBuilder();
        appendSql(sb, qualified);
        String sb2 = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb2, "StringBuilder().apply {\n\u2026TableName)\n\t\t}.toString()");
        return sb2;
    }

    /**
     * With qualified true and a column named uid, this writes the table's rendering followed by
     * .`uid`; with false it writes just `uid`.
     */
    public final void appendSql(StringBuilder sb, boolean qualified) {
        Intrinsics.checkParameterIsNotNull(sb, "sb");
        if (qualified) {
            this.table.appendTo(sb);
            sb.append(".");
        }
        sb.append("`");
        sb.append(this.name);
        sb.append("`");
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DbColumn) {
                DbColumn dbColumn = (DbColumn) obj;
                if (Intrinsics.areEqual(this.table, dbColumn.table) && Intrinsics.areEqual(this.name, dbColumn.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines 31 times the table hash with the name hash, using the same two fields that equals
     * compares.
     */
    public int hashCode() {
        SqlTable sqlTable = this.table;
        int i = 0;
        int hashCode = (sqlTable != null ? sqlTable.hashCode() : 0) * 31;
        String str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return CommonHelpers.newBuilder("DbColumn(table=").append(this.table).append(", name=").append(this.name).append(")").toString();
    }
}
