/*
 * Any implementer must expose one read-only integer payType value.
 */
package com.calvonix.zcoin.common_func.bean

interface PayType {
    val payType: Int
}
