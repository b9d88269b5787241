/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.calvonix.zcoin.core

class ExchangeManager
