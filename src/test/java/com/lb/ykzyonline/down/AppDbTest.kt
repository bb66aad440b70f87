/*
 * Checks under Robolectric that AppDb stores and reads both entity types, and that a version 4
 * file opens through MIGRATION_4_5 with its task rows kept. Each test uses its own database name.
 */
package com.lb.ykzyonline.down

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.lb.ykzyonline.backup.TransferEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDbTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Robolectric runs tests on the main thread, where Room refuses blocking queries without
     * allowMainThreadQueries.
     */
    private fun open(name: String) = Room.databaseBuilder(app, AppDb::class.java, name)
        .addMigrations(AppDb.MIGRATION_4_5).addCallback(AppDb.CALLBACK).allowMainThreadQueries().build()

    private fun transfer(name: String) = TransferEntity(0, "up", "u/$name", name, 9, "text", 1, 50, "1K", 7)

    private fun storesTransfers(db: AppDb, vararg names: String) {
        val ids = names.map { db.transferDao().insert(transfer(it)) }
        // Inserted entities carry id 0, so the expected list copies in each returned row id, in
        // insertion order.
        assertEquals(names.zip(ids) { name, id -> transfer(name).copy(id = id) }, db.transferDao().getAll())
    }

    @Test
    fun storesAndReadsTasksAndTransfers() {
        val db = open("new.db")
        val tasks = listOf(TaskEntity(type = 1, urlVip = "v", totalBytes = 100), TaskEntity(isVip = true, logo = "l"))
        val ids = tasks.map { db.taskDao().insert(it) }
        assertEquals(tasks.zip(ids) { task, id -> task.copy(id = id) }, db.taskDao().getAll())
        storesTransfers(db, "x", "y")
    }

    @Test
    fun migratesVersion4KeepingRows() {
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE task (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, logo TEXT NOT NULL)")
            execSQL("INSERT INTO task (type, logo) VALUES (?, ?)", arrayOf(3, "a.png"))
            // Sets SQLite's user_version, which Room reads as the schema version, so the 4-to-5
            // migration runs on open.
            version = 4
            close()
        }
        val db = open("old.db")
        // The old row keeps id 1, type 3 and its logo; the columns it lacked are expected to read
        // as TaskEntity defaults.
        assertEquals(listOf(TaskEntity(1, type = 3, logo = "a.png")), db.taskDao().getAll())
        storesTransfers(db, "z")
    }
}
