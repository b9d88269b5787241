/*
 * Writes one saved request record to external storage, on whichever executor FileExceptionUtils
 * hands it to. The file goes under FileExceptionUtils.PATH in the configured exception directory
 * and is named by the current second plus the trace suffix. It holds three lines: the timestamp,
 * the url and the data. The optional callback gets onSuccess after the write, or onError when
 * storage is not mounted or an IOException is thrown.
 */
package com.mivanix.work.baselib.loglib.utils

import android.content.pm.PackageManager
import android.os.Environment

import com.mivanix.work.baselib.loglib.api.LoggerCallback
import com.mivanix.work.baselib.loglib.api.LoggerManager

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

internal class ExceptionSaveTask(
    private val callback: LoggerCallback?,
    private val url: String,
    private val jsondata: String) :Runnable{
    override fun run() {
        // Nothing is created when external storage is unavailable; the callback gets "not mounted"
        // and the task ends.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            callback?.onError("not mounted",null)
            return
        }
        val exceptionDir = LoggerManager.config.exceptionDir
        // The file name comes from this timestamp; saves in the same second get a numbered suffix
        // so each one keeps its own file.
        val nowTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        val dir = File(FileExceptionUtils.PATH + File.separator + exceptionDir)
        // The mkdirs result is not checked; if the directory is still missing, createNewFile below
        // throws an IOException, which the callback receives.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        var file = File(FileExceptionUtils.PATH + File.separator + exceptionDir + File.separator + nowTime + FileExceptionUtils.FILE_NAME_SUFFIX)
        try {
            var n = 1
            // createNewFile returns false when the name is taken, so the loop tries
            // <time>_1.trace, <time>_2.trace and so on, and stops at the first free name.
            while (!file.createNewFile()) {
                file = File(FileExceptionUtils.PATH + File.separator + exceptionDir + File.separator + nowTime + "_" + n++ + FileExceptionUtils.FILE_NAME_SUFFIX)
            }
            val pw = PrintWriter(BufferedWriter(FileWriter(file)))
            pw.println(nowTime)
            pw.println("url=$url")
            pw.println("data=$jsondata")
            pw.close()
            callback?.onSuccess("success save")
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.onError(e.toString(),null)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            callback?.onError(e.toString(),null)
        }
    }
}
