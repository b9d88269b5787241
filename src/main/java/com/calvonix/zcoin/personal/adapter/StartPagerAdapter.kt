/*
 * Supplies four fixed intro pages to a ViewPager, each showing a StartBean's image, title and
 * body. The strings are resolved once, when the adapter is built. instantiateItem adds each page's
 * view to the container and returns that same view as the page key. isViewFromObject matches that
 * key by identity, and destroyItem removes it.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.StartBean

class StartPagerAdapter(private val context:Context): PagerAdapter() {

    private val beans = arrayOf(
        StartBean(R.mipmap.start_img1, context.getString(R.string.start1_title), context.getString(R.string.start1_content)),
        StartBean(R.mipmap.start_img2, context.getString(R.string.start2_title), context.getString(R.string.start2_content)),
        StartBean(R.mipmap.start_img3, context.getString(R.string.start3_title), context.getString(R.string.start3_content)),
        StartBean(R.mipmap.start_img4, context.getString(R.string.start4_title), context.getString(R.string.start4_content))
    )

    /**
     * Shared by every page: Glide caches both the source and the transformed image on disk and
     * center-crops to the ImageView.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return beans.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With no parent given, the layout root's own layout params are dropped, and addView
        // applies the container's defaults.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_start_img, null)
        // Safe to index directly because the pager asks only for positions 0 to getCount() - 1,
        // here 0 to 3.
        val bean = beans[position]
        Glide.with(context).load(bean.img).apply(requestOptions).into(view.findViewById<ImageView>(R.id.iv_img))
        view.findViewById<TextView>(R.id.tv_title).text = bean.title
        view.findViewById<TextView>(R.id.tv_content).text = bean.content
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
