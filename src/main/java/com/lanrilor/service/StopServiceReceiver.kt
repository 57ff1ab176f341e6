/*
 * Stops LocationUpdatesService for any broadcast it receives; with a null context nothing is
 * stopped.
 */
package com.lanrilor.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StopServiceReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        val stopIntent = Intent(
            context,
            LocationUpdatesService::class.java
        )
        context?.stopService(stopIntent)
    }

}
