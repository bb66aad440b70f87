/*
 * Blocking Room access to the task table: insert returns the new row id, and getAll reads every
 * row.
 */
package com.lb.ykzyonline.down

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TaskDao {
    @Insert
    fun insert(task: TaskEntity): Long

    @Query("SELECT * FROM task")
    fun getAll(): List<TaskEntity>
}
