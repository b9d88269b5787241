package com.calvonix.zcoin.im

/**
 * Tells whether a chat text contains a word of the sensitive-word list.
 */
interface SensitiveWordFilter {
    fun isContainsSensitiveWord(text: String): Boolean
}
