/*
 * A version string paired with a url, the answer of the latest-version call.
 */
package com.lb.data

data class UpDateBean(val version: String, val url: String)
