/*
 * Wraps a nullable CheckUpdateBean so it can travel as one event object.
 */
package com.calvonix.zcoin.personal.bean

import com.calvonix.zcoin.common_func.bean.CheckUpdateBean

class CheckUpdateEvent {
    var obj: CheckUpdateBean? = null

    constructor(obj: CheckUpdateBean?) {
        this.obj = obj
    }
}
