/*
 * Feeds image paths to the media scanner one at a time. scalePath wraps one path in a list and
 * hands it to scanPaths, which connects to the scanner. The connected callback scans the first
 * entry. Each completion removes that path and scans the next, disconnecting once the list is
 * empty.
 */
package com.mivanix.work.baselib.utils

import android.media.MediaScannerConnection
import android.net.Uri
import com.mivanix.work.baselib.BaseApplication

object ScanFileUtils {
    private fun scanPaths(list: MutableList<String>) {
        // Declared as a var before it is assigned, so the callback object can reach the connection
        // it belongs to.
        var connection: MediaScannerConnection? = null
        connection = MediaScannerConnection(BaseApplication.Companion.context,
                object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onMediaScannerConnected() {
                        try {
                            if (list.size > 0) {
                                if (connection != null) connection!!.scanFile(list.get(0), "image/*")
                            } else {
                                if (connection != null) connection!!.disconnect()
                                connection = null
                            }
                        } catch (e: IllegalStateException) {
                            // An IllegalStateException from the connection is only printed, and no
                            // scan is started.
                            e.printStackTrace()
                        }
                    }

                    override fun onScanCompleted(path: String, uri: Uri) {
                        list.remove(path)
                        if (list.size > 0) {
                            if (connection != null) connection!!.scanFile(list.get(0), "image/*")
                        } else {
                            if (connection != null) connection!!.disconnect()
                            connection = null
                        }
                    }
                })
        (connection as MediaScannerConnection).connect()
    }

    fun scalePath(path: String) {
        val list: MutableList<String> = ArrayList<String>()
        list.add(path)
        scanPaths(list)
    }
}
