/*
 * Pairs a nullable name with a nullable ValidateBean, both null until set.
 */
package com.calvonix.zcoin.otc.bean

import com.calvonix.zcoin.common_func.bean.ValidateBean

class FuckOTCMethod
{
    var name : String? = null
    var bean : ValidateBean? = null
}
