/*
 * A bare View subclass with only a context constructor and no drawing.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.view.View

class ScaleLoaddingView2 : View {

    constructor(context: Context) : super(context)

}
