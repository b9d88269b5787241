/*
 * Declares DealFragment as an empty class with no fields or methods.
 */
package com.calvonix.zcoin.exchange.fragment;

public class DealFragment {
}
