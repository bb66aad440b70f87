/*
 * One saved link record; tests compare these whole, so every field counts in equality.
 */
package com.lb.data

data class HistoryBean(
    val id: Int,
    val type: String,
    val address: String,
    val name: String,
    val logo: String,
    val date: String,
    val resource_id: String,
    val source_id: String,
)
