/*
 * Mutable data holder pairing an integer icon with name, package, class and uninstall text.
 */
package com.calvonix.zcoin.common_func.bean

data class ShareBean(var icon: Int, var name: String, var pkg: String, var clazz: String, var uninstalltext: String)
