/*
 * Defines the Room database over the task and tb_transfer tables at schema version 5, with one DAO
 * per table. It also provides a 4-to-5 migration that adds only the task columns still missing and
 * then creates tb_transfer, plus a callback for the builder. Room checks the migrated tables
 * against the entity classes when the database opens.
 */
package com.lb.ykzyonline.down

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lb.ykzyonline.backup.TransferDao
import com.lb.ykzyonline.backup.TransferEntity

/**
 * Raising version requires a matching Migration registered on the builder, or Room fails on open
 * unless destructive fallback is enabled.
 */
@Database(entities = [TaskEntity::class, TransferEntity::class], version = 5, exportSchema = false)
abstract class AppDb : RoomDatabase() {
    abstract fun taskDao(): TaskDao
    abstract fun transferDao(): TransferDao

    companion object {
        /**
         * Room compares the tb_transfer table created here with TransferEntity, so its column
         * names, types and NOT NULL flags must match that entity.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 其他字段安全补丁
                val cursor = database.query("PRAGMA table_info(task)")
                val columns = mutableListOf<String>()
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")))
                }
                cursor.close()

                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so existing rows take 0 or ''. Example: a task table that already has type and
                // status gets the other ten columns added.
                if (!columns.contains("type"))
                    database.execSQL("ALTER TABLE task ADD COLUMN type INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("isVip"))
                    database.execSQL("ALTER TABLE task ADD COLUMN isVip INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("urlVip"))
                    database.execSQL("ALTER TABLE task ADD COLUMN urlVip TEXT NOT NULL DEFAULT ''")

                if (!columns.contains("urlNormal"))
                    database.execSQL("ALTER TABLE task ADD COLUMN urlNormal TEXT NOT NULL DEFAULT ''")

                if (!columns.contains("payDialogShown"))
                    database.execSQL("ALTER TABLE task ADD COLUMN payDialogShown INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("speedBps"))
                    database.execSQL("ALTER TABLE task ADD COLUMN speedBps INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("currentBytes"))
                    database.execSQL("ALTER TABLE task ADD COLUMN currentBytes INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("totalBytes"))
                    database.execSQL("ALTER TABLE task ADD COLUMN totalBytes INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("progress"))
                    database.execSQL("ALTER TABLE task ADD COLUMN progress INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("startTime"))
                    database.execSQL("ALTER TABLE task ADD COLUMN startTime INTEGER NOT NULL DEFAULT 0")

                if (!columns.contains("logo"))
                    database.execSQL("ALTER TABLE task ADD COLUMN logo TEXT NOT NULL DEFAULT ''")

                if (!columns.contains("status"))
                    database.execSQL("ALTER TABLE task ADD COLUMN status INTEGER NOT NULL DEFAULT 0")

                // 创建 tb_transfer 表
                database.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS `tb_transfer` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `taskType` TEXT NOT NULL,
                    `uri` TEXT NOT NULL,
                    `name` TEXT NOT NULL,
                    `size` INTEGER NOT NULL,
                    `mime` TEXT NOT NULL,
                    `status` INTEGER NOT NULL,
                    `progress` INTEGER NOT NULL,
                    `speed` TEXT NOT NULL,
                    `time` INTEGER NOT NULL
                )
            """.trimIndent()
                )
            }
        }


        /**
         * Both overrides are empty, so registering CALLBACK currently changes nothing.
         */
        val CALLBACK = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // 首次创建表时（可在此一次性插入基础数据）
            }
            override fun onOpen(db: SupportSQLiteDatabase) {
                // 每次打开数据库时回调（可在此执行收尾 SQL）
            }
        }

    }
}
