/*
 * Data holder carrying one nullable message, so equality compares only msg.
 */
package com.calvonix.zcoin.common_func.bean

data class AuthEvent(var msg: String?){

}
