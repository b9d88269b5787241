/*
 * Takes over uncaught exceptions for the whole process. init installs the single instance as the
 * default handler and remembers whatever handler was there before. On a crash it logs the
 * throwable and its stack frames. It then passes the crash to the remembered handler, or, if none
 * was saved, waits five seconds and ends the process itself.
 */
package com.mivanix.work.baselib.loglib.utils

import android.content.Context
import android.os.Process
import android.util.Log

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序.
 */
class CrashHandler
/**
 * 保证只有一个CrashHandler实例
 */
private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        /**
         * Created eagerly with the companion; the private constructor keeps this the only
         * instance.
         */
        val instance = CrashHandler()
    }

    // Stays null until init runs, and stays null if no handler was installed before.
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    // Repeated calls are harmless: the identity check stops this instance from saving itself as
    // its own fallback, which would make uncaughtException call itself over and over.
    fun init(context: Context) {
        // Kept so uncaught exceptions still reach the handler that was installed before.
        if (Thread.getDefaultUncaughtExceptionHandler() !== this) defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        context.applicationContext
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        buildCrashInfo(e)
        // Copied to a local so the null check and the call see the same value.
        val previous = defaultHandler
        if (previous != null) {
            previous.uncaughtException(t, e)
            return
        }
        // Reached only when no earlier handler was saved; the process is killed after a
        // five-second pause, and exit code 10 is used if killProcess returns.
        try {
            Thread.sleep(5000)
        } catch (e1: InterruptedException) {
            e1.printStackTrace()
        }
        Process.killProcess(Process.myPid())
        System.exit(10)
    }

    /**
     * 构建错误信息，错误信息包括：异常信息、堆栈信息
     */
    private fun buildCrashInfo(throwable: Throwable) {
        val sb = StringBuilder()
        sb.append("phone detial:")
        sb.append("\n")
        //获取发生异常的信息
        sb.append(
            """
                ${throwable.toString()}
                
                """.trimIndent()
        )
        val stackTraces = throwable.stackTrace
        if (stackTraces != null && stackTraces.size != 0) {
            for (stackTrace in stackTraces!!) {
                // 遇到空的堆栈元素时停止构建
                if (stackTrace == null) break
                sb.append(stackTrace.fileName + "." + stackTrace.methodName + ":(line " + stackTrace.lineNumber + ")" + "\n")
            }
        }
        Log.e("CrashHandler", sb.toString())
    }
}
