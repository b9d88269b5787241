/*
 * Adapts a fixed list of prebuilt views into ViewPager pages, adding each page's view to the
 * container when it is instantiated and removing it when it is destroyed.
 */
package com.calvonix.zcoin.activites.invite_return

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class InvitePagerAdaper(var list: ArrayList<View>) : PagerAdapter() {
    /**
     * Each page key is the view itself.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getCount() = list.size


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = list[position]
        container.addView(item)
        return item
    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
