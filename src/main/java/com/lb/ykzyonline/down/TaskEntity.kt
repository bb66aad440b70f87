/*
 * One row of the task table; every column has a default, so partial rows can be built, and id 0
 * lets Room assign the key on insert.
 */
package com.lb.ykzyonline.down

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "task")
data class TaskEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: Int = 0,
    val isVip: Boolean = false,
    val urlVip: String = "",
    val urlNormal: String = "",
    val payDialogShown: Boolean = false,
    val speedBps: Long = 0,
    val currentBytes: Long = 0,
    val totalBytes: Long = 0,
    val progress: Int = 0,
    val startTime: Long = 0,
    val logo: String = "",
    val status: Int = 0,
)
