/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.calvonix.zcoin.otc.widget

class AdConfirmLayout
