/*
 * Abstract application base that installs multidex, publishes the running instance and its context
 * through companion fields, and hands startup work to subclass hooks. attachBaseContext installs
 * multidex first; onCreate then stores instance and context, runs the main-thread hook, and
 * finally starts a new thread for the IO hook. loadLaugnastr reads the context field, so it must
 * only run after onCreate has assigned it; it maps the current locale to a short tag kept in
 * local_language.
 */
package com.mivanix.work.baselib

import android.content.Context
import android.os.Build
import androidx.annotation.WorkerThread
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import java.util.Locale

abstract class BaseApplication : MultiDexApplication() {

    companion object {
        var isLoggerable: Boolean = false
        @JvmStatic
        var local_language: String = ""
        /**
         * Both lateinit fields are set in onCreate; reading either before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
        lateinit var context: Context

        /**
         * 根据系统语言设置 local_language
         */
        @JvmStatic
        fun loadLaugnastr() {
            // From API 24 the first entry of the locale list is used, earlier versions use the
            // single configuration locale.
            val behavior: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)
            } else {
                context.resources.configuration.locale
            }
            // Builds e.g. "ja-JP" or "zh-TW"; with no country it becomes "en-", which still
            // matches the prefix checks.
            val st = behavior.language + "-" + behavior.country
            when {
                st.startsWith("en") -> {
                    local_language = "en"
                }
                st.startsWith("th") -> {
                    local_language = "th"
                }
                st.startsWith("ko") -> {
                    local_language = "ko"
                }
                st.startsWith("vi") -> {
                    local_language = "vi"
                }
                st.startsWith("ja") -> {
                    local_language = "ja"
                }
                st.startsWith("ar") -> {
                    local_language = "ar"
                }
                st.startsWith("de") -> {
                    local_language = "de"
                }
                st.startsWith("ru") -> {
                    local_language = "ru"
                }
                st.startsWith("it") -> {
                    local_language = "it"
                }
                st.startsWith("fr") -> {
                    local_language = "fr"
                }
                st.startsWith("fil") -> {
                    local_language = "fil"
                }
                st.startsWith("es") -> {
                    local_language = "es"
                }
                // Branches are tried in order, so only a locale none of the language prefixes
                // matched reaches this region check: "zh-TW" gives "zh-hant", while "zh-CN" falls
                // to the else branch.
                st.endsWith("-TW") -> {
                    local_language = "zh-hant"
                }

                else -> local_language = "zh-hans"
            }
        }
    }

    @WorkerThread
    private fun startIoThread() {
        // A fresh plain thread on every call, so onIOThreadDeal runs concurrently with the rest of
        // startup and shared state needs its own synchronization.
        Thread {
            onIOThreadDeal()
        }.start()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        // The main-thread hook finishes before the IO thread is started.
        onMatinThreadDeal()
        startIoThread()
    }

    abstract fun onMatinThreadDeal()
    abstract fun onIOThreadDeal()
    abstract fun clearCache()
}
