/*
 * Loading states carried by LoaddingState, including REFRESH_COMPLETE and EXPIRED.
 */
package com.calvonix.zcoin.common_func.base

enum class Status {
    LOADDING,SUCCESS,FAILED,EMPTY,EXPIRED,REFRESH_COMPLETE
}
