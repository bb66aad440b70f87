/*
 * One tb_transfer row; id 0 lets Room generate the key, which TransferDao.insert returns.
 */
package com.lb.ykzyonline.backup

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_transfer")
data class TransferEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val taskType: String,
    val uri: String,
    val name: String,
    val size: Long,
    val mime: String,
    val status: Int,
    val progress: Int,
    val speed: String,
    val time: Long,
)
