/*
 * Describes the generic type List<clazz> with no owner, so Gson can deserialize a JSON array into
 * a MutableList of clazz.
 */
package com.mivanix.work.baselib.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl<T>(var clazz: Class<T>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type?> {
        return arrayOf(clazz)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return MutableList::class.java
    }

}
