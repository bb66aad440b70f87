/*
 * Holds the url of an uploaded file, such as a new avatar.
 */
package com.lb.data

data class UploadBean(val url: String)
