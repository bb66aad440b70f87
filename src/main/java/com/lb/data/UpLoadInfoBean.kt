/*
 * One stored file; its id is what deletion uses, and file_type with type select listings.
 */
package com.lb.data

data class UpLoadInfoBean(val id: Int, val name: String, val url: String, val file_type: String, val type: String)
