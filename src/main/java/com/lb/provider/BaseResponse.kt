/*
 * Envelope of every answer: code and msg, with data nullable so callers check before unwrapping.
 */
package com.lb.provider

data class BaseResponse<T>(val code: Int, val msg: String, val data: T?)
