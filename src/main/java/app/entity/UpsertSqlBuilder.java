/*
 * On each invoke, produces an SQL upsert string for one attribute's columns on its entity table,
 * as a zero-argument Kotlin function object. The base attribute column is included only when the
 * attribute's DB type is directly stored. The dependent attribute column is always included.
 */
package app.entity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpsertSqlBuilder extends Lambda<String> implements Function0<String> {
    public final AttributeTypeMetadata entity;

    /**
     * Builds an upsert statement keyed by (uid, tag) for this attribute's columns.
     */
    @Override
    public String invoke() {
        EntityTypeMetadata entityType = entity.entityType;
        boolean persisted = entity.getDbType().isDirectlyStored();
        StringBuilder builder = new StringBuilder("INSERT INTO ");
        entityType.getTable().appendTo(builder);
        builder.append("(");
        entityType.getUidColumn().appendTo(builder, false);
        builder.append(",");
        entityType.getTagColumn().appendTo(builder, false);
        if (persisted) {
            builder.append(",");
            entity.getBaseAttribute().appendTo(builder, false);
        }

        builder.append(",");
        entity.getDependentAttribute().appendTo(builder, false);
        // Placeholders bind in column order: uid, tag, the base value when persisted, then the
        // dependent value.
        builder.append(") VALUES (?,?");
        if (persisted) {
            builder.append(",?");
        }

        builder.append(",?");
        // ON CONFLICT on (uid, tag) needs a unique constraint or index on those columns, and
        // excluded.col is the value the rejected insert would have written. Example with persisted
        // true, table t and columns uid, tag, base, dep: INSERT INTO t(uid,tag,base,dep) VALUES
        // (?,?,?,?) ON CONFLICT(uid,tag) DO UPDATE SET base = excluded.base,dep = excluded.dep
        builder.append(") ON CONFLICT(");
        entityType.getUidColumn().appendTo(builder, false);
        builder.append(",");
        entityType.getTagColumn().appendTo(builder, false);
        builder.append(") DO UPDATE SET ");
        if (persisted) {
            entity.getBaseAttribute().appendTo(builder, false);
            builder.append(" = excluded.");
            entity.getBaseAttribute().appendTo(builder, false);
            builder.append(",");
        }

        entity.getDependentAttribute().appendTo(builder, false);
        builder.append(" = excluded.");
        entity.getDependentAttribute().appendTo(builder, false);
        builder.append(",");
        // Drops the comma appended after the last assignment.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public UpsertSqlBuilder(AttributeTypeMetadata entity) {
        super(0);
        this.entity = entity;
    }
}
