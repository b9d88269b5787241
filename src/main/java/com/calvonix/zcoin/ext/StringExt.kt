/*
 * String helpers: a membership test over varargs, and Gson parsing where a reified TypeToken keeps
 * the generic type that erasure would otherwise drop.
 */
package com.calvonix.zcoin.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Uses == for content equality. It returns false when no values are passed.
 */
fun String.belongTo(vararg data: String): Boolean{
    var result = false
    data.forEach {
        if (it == this){
            result = true
            return@forEach
        }
    }
    return result
}

inline fun <reified T>String.toJavaBean(): T{
    val type = object : TypeToken<T>() {}.type
    return Gson().fromJson(this, type)
}

/**
 * The TypeToken captures ArrayList<T>, so Gson builds elements of T instead of generic maps.
 */
inline fun <reified T>String.toJsonArray(): ArrayList<T>{
    val type = object : TypeToken<ArrayList<T>>() {}.type
    return Gson().fromJson(this, type)
}
