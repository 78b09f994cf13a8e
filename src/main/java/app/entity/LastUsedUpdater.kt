/*
 * Records last-use timestamps for a batch of entities in one upsert statement, then flags those
 * entities as saved locally.
 */
package app.entity

import android.database.sqlite.SQLiteDatabase

class LastUsedUpdater(val timestamp: Long, val database: SQLiteDatabase) : (List<Entity>) -> Unit {
    override fun invoke(elements: List<Entity>) {
        val bindings = ArrayList<Any?>()

        // Each element contributes one VALUES tuple, with its parameters appended to bindings. On
        // a uid conflict the larger lastUsed wins, so a stored 200 and a new 150 keeps 200.
        val sql = elements.joinTo(
            StringBuilder("INSERT OR IGNORE INTO __Entity(uid, entityType, lastUsed) VALUES "), ",",
            transform = UidTypeLongCollector(this, elements, bindings)
        )
            .append(" ON CONFLICT(uid) DO UPDATE SET lastUsed = MAX(lastUsed, excluded.lastUsed)")
            .toString()

        database.execSQL(sql, bindings.toTypedArray())
        // Runs only after execSQL returns, so a failed statement leaves the flags unset.
        elements.forEach { it.savedLocally = true }
    }
}
