/*
 * Limits how many digits may follow the decimal point in an Android text field to dotLength. An
 * edit is kept by returning source and dropped by returning "", which is also what any exception
 * returns.
 */
package com.calvonix.zcoin.utils

import android.text.InputFilter
import android.text.Spanned

class MyInputFilter : InputFilter {
     var dotLength :Int = 0
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int):CharSequence {
        try {
            //限制输入金额的小数位数
            if ("." == source && dest.length==0) {//第一个字符是"."
                return "0."
            }
            if ("." == source && dotLength==0){    //限制小数位为0
               return ""
            }
            if (dest.toString().contains(".")) {   //“.”后的数字位数限制
                if (source.contains(".")) {    //是否输入点
                    return ""
                }
                val index = dest.toString().indexOf(".")
                // mlength counts the dot itself: with dotLength 2 and dest "3.14", typing "5" at
                // the end gives 3 + 1 > 3, so the edit is dropped.
                val mlength = dest.toString().substring(index).length
                if (dstart > index) {
                    if (mlength + source.length > dotLength + 1) {
                        return ""
                    } else {
                        return source
                    }
                } else {
                    return source
                }
            }else{   //原内容无点时，检查插入后的小数位数
                // Builds the text as it would look after the edit: with dest "123", dotLength 2
                // and "." typed at 1, "1.23" keeps two decimals and passes.
                val filteredStr = dest.toString().substring(0,dstart)+source.toString()+ dest.toString().substring(dend)
                val num = filteredStr.indexOf(".")
                if (num > 0){
                    if (filteredStr.length - num-1 <=dotLength){
                        return source
                    }else{
                        return ""
                    }
                }

            }

            return source
        }catch (e:Exception){
          return ""
        }

    }

    constructor(dotLength:Int){
      this.dotLength = dotLength
    }
}
