/*
 * Opens the app's entity SQLite file through the shared entity helper, using the loaded entity
 * registry. The version passed to the helper packs an app version above the lower 15 bits and a
 * schema version in them. onUpgrade first lets the helper upgrade, then runs data fixes chosen by
 * the old app version, and finally hands the two schema versions to onUpgradeSchema.
 */
package app.core2;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import app.db.types.CollectionType;
import app.entity.AttributeTypeMetadata;
import app.entity.EntityDatabaseHelper;
import app.entity.EntityTypeMetadata;
import app.entity.EntityTypeRegistry;
import app.entity.keymapper.EntityFilter;
import app.entity.representation.ReferenceDataRepresentation;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;

import android.database.sqlite.SQLiteDatabase;

public class EntityDatabase extends EntityDatabaseHelper {

	public static final Companion Companion = new Companion(null);

	public EntityDatabase(
			final Context context,
			final int databaseVersion) {
		// The version handed to the helper is the caller's schema version plus a fixed offset:
		// databaseVersion 5 gives 3932165, which onUpgrade splits into app version 120 and schema
		// version 5. The last argument maps the key 65536 to an empty set.
		super(
				context,
				"Femaentities.db",
				null,
				databaseVersion + 3932160,
				touchedEntityRegistry(),
				MapsKt.mapOf(new Pair<>(65536, kotlin.collections.SetsKt.emptySet()))
		);
	}

	// Makes sure the entity classes are loaded before the registry is handed to the helper
	private static EntityTypeRegistry touchedEntityRegistry() {
		EntityConfig.instance.touchEntityClasses();
		return EntityConfig.entityRegistry;
	}

	/**
	 * Each data fix runs when the old app version is below its threshold, and the checks are
	 * independent. A database several versions behind therefore gets every later fix, applied in
	 * the order written.
	 */
	@Override
	public void onUpgrade(
			SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		super.onUpgrade(sqLiteDatabase, oldVersion, newVersion);

		// From version 40 on, the app version sits above the lower 15 bits, which hold the schema version
		final int oldAppVersion;
		// Versions below 40 hold no schema part, so for example old version 25 gives app version
		// 24, while old version 3932165 gives 3932165 / 32768 = 120.
		if(oldVersion < 40)
			oldAppVersion = oldVersion - 1;
		else
			oldAppVersion = oldVersion / 32768;

		if(oldAppVersion < 21)
			sqLiteDatabase.execSQL("UPDATE __ReleaseInfo SET __Date=NULL, __lastUpdate_Date=NULL");

		if(oldAppVersion < 22)
			sqLiteDatabase.execSQL("UPDATE __ReleaseInfo SET __Date=NULL, __lastUpdate_Date=NULL");

		if(oldAppVersion < 27)
			sqLiteDatabase.execSQL("DELETE FROM __Certification");

		if(oldAppVersion < 28)
			sqLiteDatabase.execSQL("UPDATE __ReleaseInfo SET __Certification = NULL, __lastUpdate_Certification = NULL");

		if(oldAppVersion < 68) {
			sqLiteDatabase.execSQL("UPDATE __Image SET __TmdbRating = NULL, __lastUpdate_TmdbRating = NULL");
			sqLiteDatabase.execSQL("UPDATE __Movie SET __TmdbRating = NULL, __lastUpdate_TmdbRating = NULL");
		}

		if(oldAppVersion < 71) {
			// Clears the dependent column wherever the base column is null
			for(final EntityTypeMetadata entityType : getEntitiesInfo().flatten()) {
				for(final AttributeTypeMetadata attribute : entityType.getSupportedAttributes()) {
					// Only nullable attributes whose database type is not a
					// ReferenceDataRepresentation are touched, and each needs both a base and a
					// dependent column.
					if(
							!(attribute.getDbType() instanceof ReferenceDataRepresentation) &&
							attribute.nullable
							) {
						final String baseValueSqlColumnName = attribute.getBaseAttribute().toSql(false);
						final String dependentValueSqlColumnName = attribute.getDependentAttribute().toSql(false);
						try {
							sqLiteDatabase.execSQL("UPDATE "+entityType.getTable().getTableName()+" SET "+dependentValueSqlColumnName+" = NULL WHERE "+baseValueSqlColumnName+" IS NULL");
						} catch (SQLiteException ignored) {
							// best effort: a failing update is skipped
						}
					}
				}
			}
		}

		if(oldAppVersion < 72) {
			// Removes every '|EntityType' substring from the stored value and leaves null rows
			// alone.
			sqLiteDatabase.execSQL("UPDATE __ExploreBlock SET __EntityTypes = REPLACE(__EntityTypes, '|EntityType', '') WHERE __EntityTypes IS NOT NULL");
		}

		if(oldAppVersion < 98) {
			sqLiteDatabase.execSQL("UPDATE __User SET __lastUpdate_Lists = __lastUpdate_MoviesLists");
		}

		if(oldAppVersion < 102) {
			// Appends the '|Timestamp' suffix to each non-null value, so a value "x" becomes
			// "x|Timestamp".
			sqLiteDatabase.execSQL("UPDATE __ConsumedEntity SET __When = __When || '|Timestamp' WHERE __When IS NOT NULL");
		}

		if(oldAppVersion < 108) {
			sqLiteDatabase.execSQL("UPDATE __ShowOrdering SET __lastUpdate_ShowOrderingIdentifiers = NULL");
			sqLiteDatabase.execSQL("UPDATE __ShowSeason SET __lastUpdate_ShowSeasonIdentifiers = NULL");
			sqLiteDatabase.execSQL("UPDATE __ShowEpisode SET __lastUpdate_ShowEpisodeIdentifiers = NULL");
		}

		if(oldAppVersion < 111) {
			// Strips the JSON brackets and quotes from CSV-encoded entity filter collections
			for(final EntityTypeMetadata entityType : getEntitiesInfo().flatten()) {
				for(final AttributeTypeMetadata attribute : entityType.getSupportedAttributes()) {
					if(
							(attribute.typeManager instanceof CollectionType) &&
							(((CollectionType)attribute.typeManager).getItemsTypeManager() instanceof EntityFilter) &&
							((CollectionType)attribute.typeManager).getDbEncodeMode() == CollectionType.EncodeMode.CSV
							) {
						final String baseValueSqlColumnName = attribute.getBaseAttribute().toSql(false);
						// Only CSV-encoded collections of EntityFilter items are rewritten. The
						// nested replace calls strip ']', '[' and '"', so a stored ["a","b"]
						// becomes a,b.
						sqLiteDatabase.execSQL("UPDATE "+entityType.getTable().getTableName()+" SET "+baseValueSqlColumnName+" = replace(replace(replace("+baseValueSqlColumnName+",']',''),'[',''),'\"','')");
					}
				}
			}
		}

		// Schema versions come from the lower 15 bits, and any version below 40 counts as schema
		// 1, so 3932165 gives 5.
		onUpgradeSchema(
				sqLiteDatabase,
				oldVersion < 40 ? 1 : (oldVersion % 32768),
				(newVersion < 40 ? 1 : (newVersion % 32768))
		);

	}

	public void onUpgradeSchema(SQLiteDatabase database, int oldVersion, int newVersion) {
		throw null;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {}
	}

}
