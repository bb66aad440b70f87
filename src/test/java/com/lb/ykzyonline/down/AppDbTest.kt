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

    private fun open(name: String) = Room.databaseBuilder(app, AppDb::class.java, name)
        .addMigrations(AppDb.MIGRATION_4_5).addCallback(AppDb.CALLBACK).allowMainThreadQueries().build()

    private fun transfer(name: String) = TransferEntity(0, "up", "content://$name", name, 9, "text/plain", 1, 50, "1KB/s", 7)

    @Test
    fun storesAndReadsTasksAndTransfers() {
        val db = open("new.db")
        val a = db.taskDao().insert(TaskEntity(type = 1, urlVip = "v", totalBytes = 100))
        val b = db.taskDao().insert(TaskEntity(isVip = true, logo = "l"))
        assertEquals(listOf(TaskEntity(a, type = 1, urlVip = "v", totalBytes = 100), TaskEntity(b, isVip = true, logo = "l")),
            db.taskDao().getAll())
        val x = db.transferDao().insert(transfer("x"))
        val y = db.transferDao().insert(transfer("y"))
        assertEquals(listOf(transfer("x").copy(id = x), transfer("y").copy(id = y)), db.transferDao().getAll())
        db.close()
    }

    @Test
    fun migratesVersion4KeepingRows() {
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE task (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, logo TEXT NOT NULL)")
            execSQL("INSERT INTO task (type, logo) VALUES (?, ?)", arrayOf(3, "a.png"))
            version = 4
            close()
        }
        val db = open("old.db")
        assertEquals(listOf(TaskEntity(1, type = 3, logo = "a.png")), db.taskDao().getAll())
        val id = db.transferDao().insert(transfer("z"))
        assertEquals(listOf(transfer("z").copy(id = id)), db.transferDao().getAll())
        db.close()
    }
}
