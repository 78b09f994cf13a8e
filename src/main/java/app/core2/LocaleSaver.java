/*
 * Persists the current merged locale list from its owner's localesFlow. When that list differs
 * from the one stored last time, it clears locale-dependent columns in the entity database and
 * notifies cached entities. LocaleSettings runs it on the default runner once at construction and
 * again on every change of the flow. It does nothing while the flow holds anything other than a
 * Loaded value.
 */
package app.core2;

import android.content.SharedPreferences;

import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityDatabaseHelper;
import app.entity.EntityPool;
import app.entity.EntityTypeMetadata;
import app.ui.util.JsonStringListParser;
import app.base2.BaseApplication;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.json.JsonSerializer;
import android.database.sqlite.SQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocaleSaver implements Runnable {
    /**
     * Settings object whose localesFlow is read on each run.
     */
    public final LocaleSettings owner;

    @Override
    public final void run() {
        Signal<List<String>> currentList = this.owner.localesFlow.getValue();
        if (currentList instanceof Loaded) {
            // The previous list must be read here, before the editor overwrites "last_locale"
            // below. If it were read afterwards, it would always match the new list and no reset
            // would happen.
            SharedPreferences preferences = BaseApplication.get().getSharedPreferences("lib::entity", 0);
            Intrinsics.checkNotNullExpressionValue(preferences, "BaseApplication.get().ge\u2026ES, Context.MODE_PRIVATE)");
            List<String> oldList;
            // When the key was never written, oldList stays null, and that counts as a change.
            if (preferences.contains("last_locale")) {
                String stored = preferences.getString("last_locale", "[]");
                // Throws on a null stored string before it reaches the parser.
                stored.getClass();
                oldList = JsonStringListParser.parseStringList(stored);
            } else {
                oldList = null;
            }

            SharedPreferences.Editor editor = preferences.edit();
            Loaded loaded = (Loaded) currentList;
            List newList = (List) loaded.value;

            String serialized = null;

            if (newList != null) {
                serialized = JsonSerializer.serializeCollection(newList, false, null, 3);
            }

            // The new list is written even when unchanged; a null list is written as null.
            editor.putString("last_locale", serialized);
            editor.apply();

            if (oldList == null || !Intrinsics.areEqual(oldList, (List) loaded.value)) {
                EntityPool entityPool = EntityPool.current;
                if (entityPool == null) {
                    throw new BaseApplication.MissingApplicationException(EntityPool.class);
                }

                // One timestamp, taken before the updates, is handed to every cached entity.
                long time = System.currentTimeMillis();
                EntityDatabaseHelper databaseHelper = entityPool.getDatabase();
                SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();

                // sets the flagged attributes of every entity type back to NULL
                for (EntityTypeMetadata entityMetadata : databaseHelper.getEntitiesInfo().flatten()) {
                    StringBuilder sql = new StringBuilder().append("UPDATE ");
                    entityMetadata.getTable().appendTo(sql);
                    sql.append(" SET ");
                    // Tracks whether any column was added. This places the ", " separators and
                    // skips types with no nullable attribute, whose statement would end at "SET "
                    // and be invalid SQL.
                    boolean hasColumns = false;
                    for (AttributeTypeMetadata attribute : entityMetadata.getSupportedAttributes()) {
                        if (attribute.nullable) {
                            if (hasColumns) {
                                sql.append(", ");
                            }
                            attribute.getDependentAttribute().appendSql(sql, false);
                            sql.append(" = NULL ");

                            // When the attribute's db type has its own column, the base attribute
                            // is also set to NULL in the same statement.
                            if (attribute.getDbType().hasColumn()) {
                                sql.append(", ");
                                attribute.getBaseAttribute().appendSql(sql, false);
                                sql.append(" = NULL ");
                            }
                            hasColumns = true;
                        }
                    }

                    if (hasColumns) {
                        sqLiteDatabase.execSQL(sql.toString());
                    }
                }

                Map cache = entityPool.weakPool.asMap();
                Intrinsics.checkExpressionValueIsNotNull(cache, "weakPool.asMap()");

                // Entries with a null value are skipped, and each remaining entity is told the
                // locale changed.
                for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
                    Entity entity = (Entity) entry.getValue();
                    if (entity != null) {
                        entity.onLocaleChanged$library_release(time);
                    }
                }
            }
        }
    }

    public LocaleSaver(LocaleSettings owner) {
        this.owner = owner;
    }
}
