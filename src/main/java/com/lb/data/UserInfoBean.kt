/*
 * Profile of the signed-in user: id, nickname and avatar url.
 */
package com.lb.data

data class UserInfoBean(val user_id: String, val nickname: String, val avatar: String)
