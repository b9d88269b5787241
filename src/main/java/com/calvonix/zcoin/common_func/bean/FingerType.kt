/*
 * Defines three constants, each storing its integer code in value.
 */
package com.calvonix.zcoin.common_func.bean

enum class FingerType(taret: Int) {
    BGV(1),
    ADD(2),
    COMMON(3);

    /**
     * Declared nullable, but init always sets it, so ADD gives 2.
     */
    var value: Int? = null

    init {
        value = taret
    }

}
