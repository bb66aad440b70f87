/*
 * Room access to tb_transfer: a blocking insert returning the new row id, and a full read.
 */
package com.lb.ykzyonline.backup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TransferDao {
    @Insert
    fun insert(transfer: TransferEntity): Long

    @Query("SELECT * FROM tb_transfer")
    fun getAll(): List<TransferEntity>
}
