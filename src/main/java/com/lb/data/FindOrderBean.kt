package com.lb.data

/** status: 0 unpaid, 1 paid. */
data class FindOrderBean(val order_no: String, val status: Int)
