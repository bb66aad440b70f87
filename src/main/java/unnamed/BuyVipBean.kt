package unnamed

data class BuyVipBean(val order_no: String)
