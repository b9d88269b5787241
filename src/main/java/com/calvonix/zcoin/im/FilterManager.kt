/*
 * Holds one process-wide sensitive-word checker. The first getInstance call builds a
 * DFASensitiveWordFilter and prepares it with "key_words" and "utf-8" from the given context.
 * keyword_need_filter delegates to whichever filter is current, and updateWordFilter can swap that
 * filter at runtime.
 */
package com.calvonix.zcoin.im

import android.content.Context

/**
 * 过滤器管理
 */
class FilterManager private constructor(context: Context) {

    private var filter: SensitiveWordFilter? = null

    init {
        val wordFilter = DFASensitiveWordFilter()
        wordFilter.prepare(context, "key_words", "utf-8")
        this.filter = wordFilter
    }

    // 如果字符串中包含敏感词汇, 返回true; 否则返回false
    fun keyword_need_filter(text: String): Boolean {
        if (filter != null) {
            return filter!!.isContainsSensitiveWord(text)
        }

        return false
    }

    fun updateWordFilter(wordFilter: SensitiveWordFilter) {
        this.filter = wordFilter
    }


    companion object {
        var manager: FilterManager? = null

        /**
         * Double-checked lock: only the first call's context is used, and later contexts are
         * ignored.
         */
        fun getInstance(context: Context): FilterManager {
            if (manager == null) {
                synchronized(FilterManager::class.java) {
                    if (manager == null) {
                        manager =
                            FilterManager(context)
                    }
                }
            }
            return manager!!
        }
    }

}
