package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * A symbol class (block) from "symbolClass": its ID and display name. ETF labels reuse it as
 * (label, multiple).
 */
data class BlockBean(var ID: String, var name: String) : Serializable
