/*
 * Pairs a name with a nullable HomeActivityBean list; it is a plain Serializable class, so
 * instances are compared by reference.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

class MinorGuide( var name:String,
                    var list:ArrayList<HomeActivityBean>?):Serializable
