/*
 * Manages the SQLite file that holds the User table and creates it with one local-user row. It
 * upgrades older schemas step by step and hands out one shared helper through get(). The version
 * number passed to the helper (3) decides which onUpgrade steps run.
 */
package app.account;

import android.content.Context;
import android.database.Cursor;

import app.base2.BaseApplication;

import app.util.ViewUtils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

public class CloudDB extends SQLiteOpenHelper {

	public CloudDB(Context context) {
		// Passing the application context keeps the shared helper from holding on to an Activity.
		super(context.getApplicationContext(), "CloudDb.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE User(uid TEXT NOT NULL PRIMARY KEY, token TEXT,loggedInTime INTEGER NOT NULL,lastActiveTime INTEGER,managedLocalDataVersion INTEGER)");

		// Create the local user
		db.execSQL("INSERT INTO User(uid, loggedInTime) VALUES (?, ?)",
			new Object[]{
				ViewUtils.getLocalUserId(),
				new Date().getTime()
			});
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps add up: a version 1 database gets the new column and then has its tokens cleared,
		// while a version 2 database only has its tokens cleared.
		if(oldVersion < 2) {
			db.execSQL("ALTER TABLE User ADD COLUMN managedLocalDataVersion INTEGER");
		}

		if(oldVersion < 3) {
			// Remove every stored token
			try(Cursor cursor = db.rawQuery("SELECT uid, token FROM User", null)) {
				while(cursor.moveToNext()) {
					String uid = cursor.getString(0);
					String token = cursor.getString(1);
					// Tokens are set to an empty string, not null, and rows whose token is already
					// null or empty are not updated.
					if(token != null && !token.isEmpty()) {
						// We have a token, remove it
						db.execSQL("UPDATE User SET token = ? WHERE uid =?", new Object[]{"", uid});
					}
				}
			}
		}
	}

	// ------------------------------- STATIC CREATOR ----------------------------------

	public static CloudDB instance;

	/**
	 * Synchronized so that two threads making the first call at once still create only one helper.
	 */
	public static synchronized CloudDB get() {
		if(instance == null) {
			instance = new CloudDB(BaseApplication.get());
		}
		return instance;
	}
}
