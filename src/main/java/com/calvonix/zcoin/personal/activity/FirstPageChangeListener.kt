/*
 * Keeps the first-run pager's controls in step with the selected page by moving the indicator view
 * to it and switching the next view between an icon and a text label.
 */
package com.calvonix.zcoin.personal.activity

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calvonix.zcoin.R
import com.calvonix.zcoin.widget.IndicatorScaleView

class FirstPageChangeListener(val activity: SplashActivity, val nextView: TextView): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        activity.findViewById<IndicatorScaleView>(R.id.fuck_indicator).setSelection(position)

        // Index 3 gets the start text on no background; any other index, e.g. 0 to 2, gets the go
        // icon with empty text.
        if (position == 3) {
            nextView.setBackgroundResource(0)
            nextView.text = activity.getString(R.string.start_next_txt)
        } else {
            nextView.setBackgroundResource(R.mipmap.icon_start_go)
            nextView.text = ""
        }
    }

}
