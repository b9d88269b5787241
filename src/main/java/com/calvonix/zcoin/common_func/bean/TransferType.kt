package com.calvonix.zcoin.common_func.bean

/**
 * Codes run 1 to 5, not ordinal 0 to 4; compare by vaule.
 */
enum class TransferType(var vaule: Int) {
    /**
     * 1:币币 2：合约账户 3：法币账户 4：杠杆账户 5:理财账户
     */
    TYPE_BIT(1), TYPE_CONTRACT(2), TYPE_FAB(3), TYPE_LEVER(4), TYPE_FINANCE(5)
}
