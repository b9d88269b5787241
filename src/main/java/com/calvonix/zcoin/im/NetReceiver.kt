/*
 * Broadcast receiver that reads the incoming intent's action and does nothing further.
 */
package com.calvonix.zcoin.im

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action
    }

}
