/*
 * Pairs the symbol list and home configuration with flags that record whether each has been
 * initialised.
 */
package com.calvonix.zcoin.common_func.bean

import java.util.ArrayList

class HomeInitFlagBean(
   var symbol_init:Boolean = false,
   var home_config_init:Boolean = false,
    var symbol_last: ArrayList<SymbolLast>? = null,
    var home_config: HomeConfig?=null
) {
    /**
     * Restores every constructor default, so a reset object matches a newly built one.
     */
    fun resetData(){
        symbol_init = false
        home_config_init =false
        symbol_last = null
        home_config = null
    }
}
