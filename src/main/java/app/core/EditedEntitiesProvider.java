/*
 * Supplies AttributesDownloader with the uids recorded in the EditedEntities table of
 * EventDatabase.
 */
package app.core;

import android.database.Cursor;

import app.entity.AttributesDownloader;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public class EditedEntitiesProvider implements AttributesDownloader.UidSource {
        @Override
        public Set<String> getUids() {
                SQLiteOpenHelper sqLiteOpenHelper = EventDatabase.instance;
                HashSet<String> set = new HashSet<>();
                // DISTINCT and the HashSet each keep a uid to one entry. An empty table yields an
                // empty set, and a null entityUid would be added as null.
                Cursor rawQuery = sqLiteOpenHelper.getReadableDatabase().rawQuery("SELECT DISTINCT " + "entityUid" + " FROM " + "EditedEntities", null);
                Intrinsics.checkNotNullExpressionValue(rawQuery, "readableDatabase.rawQuer…OM EditedEntities\", null)");
                try {
                        while (rawQuery.moveToNext()) {
                                set.add(rawQuery.getString(0));
                        }
                        rawQuery.close();
                        return set;
                } catch (Throwable th) {
                        rawQuery.close();
                        throw th;
                }
        }
}
