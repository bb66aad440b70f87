/*
 * One VIP plan; its price is kept as text, not as a number.
 */
package com.lb.data

data class VipInfoBean(val vip_type: Int, val name: String, val price: String)
