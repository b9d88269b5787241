/*
 * Declares a class with no fields or body, so instances carry no data and compare by identity.
 */
package com.calvonix.zcoin.common_func.bean

class DepthNotifyEvent
