/*
 * Adds to ITokenView a read-only orderNo string that every implementer must supply.
 */
package com.calvonix.zcoin.mvp.view

interface IWaitPay: ITokenView{

    val orderNo:String

}
