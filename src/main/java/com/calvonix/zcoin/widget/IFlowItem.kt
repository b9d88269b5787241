package com.calvonix.zcoin.widget

/** An item shown as a chip in a flow layout: its label. */
interface IFlowItem {
    fun getFlowShow(): String?
}
