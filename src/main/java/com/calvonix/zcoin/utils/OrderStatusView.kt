/*
 * Cycles a sort control through default, ascending and descending states and sorts a HomeCoin list
 * in place to match. changeStatus advances statusIndex and returns the icon resource for the new
 * state. sortList reads the same index, so it follows the latest changeStatus call. orderData
 * picks the sort key, and isReset records a new tag and reports whether it differed.
 */
package com.calvonix.zcoin.utils

import com.calvonix.zcoin.common_func.bean.HomeCoin

import java.util.ArrayList

/** *
此类实现了 Cloneable，如果不想改变原来的状态，需要先克隆一份再使用。

使用：
   新建对象：   OrderStatusView.getInstance(默认图标, 升序图标, 降序图标)

   更改状态：   changeStatus(是否重置)，按 默认 -> 升序 -> 降序 循环，返回对应图标
 */


class OrderStatusView private constructor() : OnStatusChange, Cloneable{

        private var statusIndex = 0
        private var upResId = 0
        private var downResId = 0
        private var defaultId = 0

        private var orderData: String? = null
        private var tag: String? = null

        companion object{
            fun getInstance( defaultId:Int,up: Int, down: Int):OrderStatusView {
                var summaryStatusView = OrderStatusView()
                summaryStatusView.upResId = up
                summaryStatusView.defaultId = defaultId
                summaryStatusView.downResId = down
                return summaryStatusView
            }


        }


        /**
         * Clearing orderData to "" makes sortList fall back to the last/open ratio until
         * setOrderData is called again.
         */
        private fun reset() {
            statusIndex = 0
            orderData = ""
        }

        override fun changeStatus(isReset: Boolean): Int {
            if (isReset) {
                reset()
            }
            // The index is incremented before the modulo, so calls from 0 give 1 up, 2 down, then
            // 3 default. A reset also lands on 1 and returns the ascending icon.
            return when (++statusIndex % 3) {
                0 -> defaultId
                1 -> upResId

                else -> downResId
            }
        }

        fun isReset(newtag: String): Boolean {
            // While tag is still null, the first call returns true.
            var changed = newtag != tag
            if (changed) {
                this.tag = newtag
            }
            return changed
        }

        fun setOrderData(orderData: String?) {
            this.orderData = orderData
        }

        fun setTag(tag: String) {
            this.tag = tag
        }

        fun sortList(list: ArrayList<HomeCoin>?, is_favor: Boolean?=false) {
            if (list.isNullOrEmpty()) {
                return
            }

            when (statusIndex % 3) {
                0 -> {
                    // The default state restores orderIndex order only when is_favor is exactly
                    // false; a null is_favor skips it too.
                    if (is_favor == false && list?.size!! > 1) list.sortBy { it.orderIndex }
                }

                1 -> {
                    if ("name" == orderData) {
                        if (list?.size!! > 1) list.sortBy { it.symbol }
                    } else if ("last" == orderData) {
                        if (list?.size!! > 1) list.sortBy { it.last }
                    } else {
                      // Any other orderData, including null or "", sorts by last divided by open;
                      // an item with a null open makes the !! throw.
                      if (list?.size!! > 1) list.sortBy { it.last/(it.open!!.toDouble()) }
                    }
                }
                else -> {


                    if ("name" == orderData) {
                        if (list?.size!! > 1) list.sortByDescending { it.symbol }
                    } else if ("last" == orderData) {
                        if (list?.size!! > 1) list.sortByDescending { it.last }
                    } else {
                        if (list?.size!! > 1) list?.sortByDescending { it.last/it.open!!.toDouble() }
                    }
                }
            }

        }

        @Throws(CloneNotSupportedException::class)
        public override fun clone(): OrderStatusView {
            return super.clone() as OrderStatusView
        }

}
