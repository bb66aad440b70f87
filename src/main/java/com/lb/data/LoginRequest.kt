/*
 * Phone number and code sent to sign in; Gson uses these field names as JSON keys.
 */
package com.lb.data

data class LoginRequest(val phone_num: String, val code: String)
