package com.calvonix.zcoin.im

import org.json.JSONArray

/**
 * Receives order-book pushes (depth.update): the bid and ask rows of one market, and whether the
 * push replaces the whole book (full) or only changes some levels.
 */
interface IMMarketListener {
    fun notify(bids: JSONArray?, asks: JSONArray?, symbol: String?, full: Boolean)

    /** Called when a depth request could not be sent, so the listener can resubscribe. */
    fun onSendError()
}
