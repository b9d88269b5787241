/*
 * Pairs a validator with a mutable deque of pending actions.
 */
package com.calvonix.zcoin.core

import java.util.ArrayDeque

data class ActionUnit(var valid: CheckValid, var queue: ArrayDeque<ActionGo>)
