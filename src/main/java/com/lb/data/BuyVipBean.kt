/*
 * Carries the order number of a placed VIP purchase, which findOrder later looks up.
 */
package com.lb.data

data class BuyVipBean(val order_no: String)
